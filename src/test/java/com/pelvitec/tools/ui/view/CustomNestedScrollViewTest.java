/*
 * Checks CustomNestedScrollView's bottom listener. A 100-pixel view over 300 pixels of content can
 * scroll to at most 200, and the listener fires when the scroll reaches 200. It fires once per
 * gesture, and ACTION_UP arms it again. An upward drag while already at the bottom also fires it.
 */
package com.pelvitec.tools.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomNestedScrollViewTest {

    @Test
    public void reachingTheBottomNotifiesOncePerGesture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomNestedScrollView view = new CustomNestedScrollView(activity, Robolectric.buildAttributeSet().build());
        View content = new View(activity);
        // NestedScrollView measures its child with no height limit, so the minimum height makes
        // the content 300 pixels tall.
        content.setMinimumHeight(300);
        view.addView(content);
        // Measure and layout fix the view at 100 pixels, so the largest scroll is 300 - 100 = 200.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        List<View> calls = new ArrayList<>();
        // The listener is a Kotlin function type returning Unit, so the Java lambda has to return
        // Unit.INSTANCE.
        view.setOnBottomScrolledListener(v -> {
            calls.add(v);
            return kotlin.Unit.INSTANCE;
        });

        // 150 is short of the 200 bottom, so nothing fires.
        view.scrollTo(0, 150);
        assertEquals(0, calls.size());
        view.scrollTo(0, 200);
        assertEquals(1, calls.size());
        view.scrollTo(0, 150);
        view.scrollTo(0, 200);
        assertEquals("once until the finger lifts", 1, calls.size());
        long now = SystemClock.uptimeMillis();
        // Lifting the finger arms the listener again, so the next time the scroll reaches 200 it
        // fires.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 50, 0));
        view.scrollTo(0, 150);
        view.scrollTo(0, 200);
        assertEquals(2, calls.size());

        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 50, 0));
        // The view is still scrolled to 200; the finger moves from y 80 to 20, an upward drag of
        // 60 pixels at the bottom, which fires the listener a third time.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 80, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 50, 20, 0));
        assertEquals("an upward fling at the bottom", 3, calls.size());
    }
}
