/*
 * Drives the date screen through its own widgets under Robolectric. It reaches the screen from the
 * main screen's button, sets dates through the real DatePickerDialog, types day counts, and reads
 * the results from the result labels. pick and days keep every step in the order the screen needs:
 * click, set, confirm, then idle the looper. The last test builds L2Activity with a url extra and
 * checks that its web view loaded that url.
 */
package com.pelvitec.tools.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.pelvitec.tools.R;
import com.pelvitec.tools.ui.view.MyTitleBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The date tools in their two tabs, opened from the main screen; web pages under L2Activity. */
@RunWith(RobolectricTestRunner.class)
public class DateRangeActivityTest {

    /**
     * Casts to TextView so the same helper reads both the result labels and the date buttons,
     * since a Button is a TextView and shows the picked date as its text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the date through the button's date dialog; month is 1-based. */
    private static void pick(Activity activity, int button, int year, int month, int day) {
        // The click must come first: the dialog is read as the latest one shown, so reading it
        // before the click would get an older dialog or null.
        activity.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so March passed as 3 reaches the dialog as 2; the
        // confirm click then hands the date to the screen's listener.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the screen posted to the main looper while it handled the date, so the
        // result texts are current when the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the result right after setting the text, with no looper idle, so the screen has to
     * update the result while the text changes.
     */
    private static String days(Activity activity, String days) {
        ((EditText) activity.findViewById(R.id.et_date_days)).setText(days);
        return text(activity, R.id.tv_date_addsub_result);
    }

    @Test
    public void dateDifferenceAndAddOrSubtractDaysInTheirTabs() {
        // Opened by clicking the main screen's date button, so the path from main is covered as
        // well.
        DateRangeActivity dates = CalcActivityTest.openFromMain(R.id.btn_main_date_range, DateRangeActivity.class);
        MyTitleBar bar = dates.findViewById(R.id.title_bar);
        // The title bar's child 1 holds the title; child 0 is the control clicked at the end to
        // close the screen.
        assertEquals("日期计算", ((TextView) ((ViewGroup) bar).getChildAt(1)).getText().toString());
        TabLayout tabs = dates.findViewById(R.id.tab_main);
        assertEquals(2, tabs.getTabCount());
        assertEquals("日期推算", tabs.getTabAt(1).getText().toString());

        pick(dates, R.id.btn_date_start, 2024, 3, 1);
        pick(dates, R.id.btn_date_end, 2024, 5, 1);
        // The start button shows the picked date in yyyy-MM-dd form.
        assertEquals("2024-03-01", text(dates, R.id.btn_date_start));
        // March 1 to May 1 is 31 March days plus 30 April days, so 61.
        assertEquals("相差 61 天", text(dates, R.id.tv_date_diff_result));

        tabs.getTabAt(1).select();
        // Selecting the tab also moves the pager to page 1, so the tabs and the pager stay linked.
        assertEquals(1, ((ViewPager) dates.findViewById(R.id.view_pager_main)).getCurrentItem());
        pick(dates, R.id.btn_date_base, 2024, 5, 1);
        // Ten days forward from 2024-05-01 stays in May (05-11); ten days back crosses into April,
        // which has 30 days (04-21).
        assertEquals("10 天后：2024-05-11\n10 天前：2024-04-21", days(dates, "10"));

        ((ViewGroup) bar).getChildAt(0).performClick();
        assertTrue(dates.isFinishing());
    }

    @Test
    public void daysAcrossLeapYearsAndMonthEnds() {
        DateRangeActivity dates = CalcActivityTest.openFromMain(R.id.btn_main_date_range, DateRangeActivity.class);
        pick(dates, R.id.btn_date_start, 2024, 2, 28);
        pick(dates, R.id.btn_date_end, 2024, 3, 1);
        // 2024 is a leap year, so February 28 to March 1 passes through the 29th and counts 2
        // days.
        assertEquals("相差 2 天", text(dates, R.id.tv_date_diff_result));
        pick(dates, R.id.btn_date_end, 2023, 2, 28);
        // The end is moved before the start, and the result is the distance either way: 2023-02-28
        // to 2024-02-28 contains no February 29, so 365.
        assertEquals("later start, earlier end", "相差 365 天", text(dates, R.id.tv_date_diff_result));
        pick(dates, R.id.btn_date_start, 2023, 12, 31);
        pick(dates, R.id.btn_date_end, 2024, 12, 31);
        // This year contains 2024-02-29, so 366.
        assertEquals("相差 366 天", text(dates, R.id.tv_date_diff_result));

        pick(dates, R.id.btn_date_base, 2023, 1, 31);
        // January 31 plus 29 days lands on March 1 because February 2023 has 28 days (1 + 28);
        // minus 29 stays in January at the 2nd.
        assertEquals("29 天后：2023-03-01\n29 天前：2023-01-02", days(dates, "29"));
        pick(dates, R.id.btn_date_base, 2024, 3, 31);
        // At a month end, one day forward from March 31 rolls into April and one day back gives
        // March 30.
        assertEquals("1 天后：2024-04-01\n1 天前：2024-03-30", days(dates, "1"));
        // From 2024-03-31 a year forward is 365 days (no February 29 in it), and one more gives
        // 2025-04-01; a year back is 366 days because it contains 2024-02-29, so 366 back lands on
        // 2023-03-31.
        assertEquals("366 天后：2025-04-01\n366 天前：2023-03-31", days(dates, "366"));
        // An empty count gives an empty result rather than a zero-day line.
        assertEquals("", days(dates, ""));
    }

    @Test
    public void l2ActivityShowsTheWebPageItIsGiven() {
        String url = "http://app.example/clean/cleanUser.html";
        Intent intent = new Intent().putExtra("url", url);
        // setup runs create, start and resume, so the page has already loaded when its web view is
        // read.
        L2Activity page = Robolectric.buildActivity(L2Activity.class, intent).setup().get();
        com.ads.WebViewLayout layout = page.findViewById(R.id.web_layout);
        // The shadow web view records the last loadUrl call, which must be the url extra
        // unchanged.
        assertEquals(url, shadowOf(layout.getWebView()).getLastLoadedUrl());
    }
}
