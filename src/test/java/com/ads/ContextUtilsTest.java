/*
 * Robolectric test of ContextUtils' two checks, applied to null, the application and a
 * FragmentActivity through its life. Once finish is called, the activity counts as invalid for
 * both checks, and it stays invalid through pause, stop and destroy.
 */
package com.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContextUtilsTest {

    @Test
    public void judgesContextsAndActivities() {
        assertFalse(ContextUtils.isContextValid(null));
        assertTrue(ContextUtils.isContextValid(RuntimeEnvironment.getApplication()));
        assertTrue(ContextUtils.isFragmentActivityInvalid(null));

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        assertTrue(ContextUtils.isContextValid(activity));
        assertFalse(ContextUtils.isFragmentActivityInvalid(activity));

        // finish alone is enough here; the activity has not been paused or destroyed yet.
        activity.finish();
        assertFalse(ContextUtils.isContextValid(activity));
        assertTrue(ContextUtils.isFragmentActivityInvalid(activity));

        controller.pause().stop().destroy();
        assertTrue(ContextUtils.isFragmentActivityInvalid(activity));
    }
}
