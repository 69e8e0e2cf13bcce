/*
 * Stores consent and the permissions-asked flag before launch, so the splash shows no dialog and
 * no request and goes straight to its ad load, which never answers. The test fixes the fallback to
 * main between 6400 and 6600 ms of looper time.
 */
package com.pelvitec.tools.ui.splash;

import static com.pelvitec.tools.ui.splash.SplashFlowTest.idleFor;
import static com.pelvitec.tools.ui.splash.SplashFlowTest.launch;
import static com.pelvitec.tools.ui.splash.SplashFlowTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ads.ConfigStore;
import com.ads.PrefsHolder;
import com.pelvitec.tools.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A splash ad that never answers (the ad SDK was not started) gives way to main after 6.5 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashTimeoutTest {

    @Test
    public void aSilentAdLoadTimesOutToMain() {
        // agreed and asked on an earlier run; this process started before it knew, so no SDK runs
        ConfigStore.INSTANCE.putBoolean(PrefsHolder.INSTANCE.privacyKey(), true);
        // Both flags are needed; without either one, a dialog or a permission request would hold
        // the flow before the ad load starts.
        ConfigStore.INSTANCE.putBoolean(PrefsHolder.INSTANCE.permissionsKey(), true);
        launch();
        idleFor(6400);
        assertNull(nextStarted());
        // Nothing has started at 6400 ms and main has started by 6600 ms, so the timeout falls in
        // that 200 ms window.
        idleFor(200);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
