/*
 * Checks that MyViewPager survives an adapter whose instantiateItem throws. The anonymous
 * PagerAdapter reports three pages: it adds a plain View for pages 0 and 1 and throws for page 2.
 * Moving to page 1 makes the pager build that page's neighbours, so the switch reaches page 2. The
 * test passes only if setCurrentItem returns normally and leaves the current item at 1.
 */
package com.pelvitec.lib.appclean.filebrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class MyViewPagerTest {

    @Test
    public void aPageThatFailsToBuildDoesNotCrashTheSwitch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyViewPager pager = new MyViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            // Each page's view is its own key: instantiateItem returns the view it added, and
            // destroyItem casts that key back to remove it.
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                if (position == 2) throw new IllegalStateException("page " + position);
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        // Idling lets the first layout build page 0 and its neighbour before the switch, so only
        // page 2 is new when page 1 is shown.
        shadowOf(Looper.getMainLooper()).idle();

        // page 1 shows with its neighbours, so building page 2 fails inside the switch
        pager.setCurrentItem(1, false);
        // Reaching this line means the exception thrown for page 2 did not escape setCurrentItem.
        // Passing false made the switch immediate, with no scroll left pending.
        assertEquals(1, pager.getCurrentItem());
    }
}
