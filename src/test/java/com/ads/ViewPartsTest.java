/*
 * Tests four view-layer pieces under Robolectric. InnerPagerFragment builds its content only once
 * the page is visible to the user. WeekCalendarAdapter maps pager positions to weeks around a base
 * page. DefaultWebViewClient's default callbacks leave the WebView untouched. HeightRatio scales a
 * rectangle's height.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewPartsTest {

    /** Counts its view inflations. */
    public static class CountingPage extends InnerPagerFragment {
        /**
         * Counts onInflateView calls, so the test can see whether content was built and how many
         * times.
         */
        int inflations;

        @Override
        public void onInflateView(LayoutInflater inflater, View root, Bundle savedInstanceState) {
            inflations++;
        }
    }

    @Test
    public void innerPagerFragmentInflatesOnceWhenVisible() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountingPage hidden = new CountingPage();
        // Marked not visible before it is added, so adding it must not build its content.
        hidden.setUserVisibleHint(false);
        CountingPage shown = new CountingPage();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, hidden).add(android.R.id.content, shown).commitNow();
        assertEquals(0, hidden.inflations);
        // A fragment left with the default hint counts as visible and builds its content as soon
        // as it is added.
        assertEquals(1, shown.inflations);

        // Turning the hint on builds the hidden page's content once. Turning it off and on again
        // must not build it a second time.
        hidden.setUserVisibleHint(true);
        hidden.setUserVisibleHint(false);
        hidden.setUserVisibleHint(true);
        assertEquals(1, hidden.inflations);
        assertTrue(shown.isHostActive());
    }

    @Test
    public void weekCalendarAdapterMapsAPageToItsWeek() {
        // CalendarDay(2024, 2, 26) prints as 2024-02-26, so months here count from 1.
        WeekCalendarAdapter weeks = new WeekCalendarAdapter(RuntimeEnvironment.getApplication(),
                new CalendarConfig(new CalendarDay(2024, 2, 26)));
        // The base page shows the configured date's week, and each page step moves seven days.
        // base + 2 is 26 Feb + 14 days, which crosses 29 Feb and lands on 2024-03-11. base - 1 is
        // 2024-02-19.
        int base = weeks.getBasePage();
        assertEquals("2024-02-26", weeks.getPageItem(base).toString());
        assertEquals("2024-03-11", weeks.getPageItem(base + 2).toString());
        assertEquals("2024-02-19", weeks.getPageItem(base - 1).toString());
        assertEquals(CalendarMode.WEEK, weeks.getCalendarType());
    }

    @Test
    public void defaultWebViewClientLeavesThePageAlone() {
        Context context = RuntimeEnvironment.getApplication();
        WebView page = new WebView(context);
        List<String> titles = new ArrayList<>();
        // Only onReceivedTitle is overridden. Every other call goes to the defaults, which must
        // neither throw nor load anything, so the page ends with no URL.
        WebViewHandler handler = new DefaultWebViewClient() {
            @Override
            public void onReceivedTitle(String title) {
                titles.add(title);
            }
        };
        handler.onLoadUrl("https://example.org/");
        handler.onLoadResource(page, "https://example.org/logo.png");
        handler.onReceivedTitle("Example");
        handler.onPageFinished("<html></html>");
        // A null request and a null response are passed, so the default error handler must accept
        // both.
        handler.onReceivedHttpError(page, null, null);
        assertNull(handler.shouldInterceptRequest("https://example.org/"));
        handler.onDestroy();
        assertEquals(List.of("Example"), titles);
        assertNull(page.getUrl());
    }

    @Test
    public void heightRatioComputes() {
        // 0.25 of the rectangle's height (220 - 20 = 200) is 50. The left and right edges play no
        // part.
        assertEquals(50f, new HeightRatio(0.25f).apply(new RectF(10, 20, 110, 220)), 0f);
        assertEquals(new HeightRatio(0.25f), new HeightRatio(0.25f));
    }
}
