/*
 * Follows each way the splash ads can end and checks that each one starts MainActivity and
 * finishes the splash, except a hot start. Every test uses SplashFlowTest's helpers in the same
 * order: launch, agree and grant, advance the looper 400 ms for the first ad, then tap. A hot
 * start has to end with the splash finished and no new main screen, because the user returns to
 * the main screen already running.
 */
package com.pelvitec.tools.ui.splash;

import static com.pelvitec.tools.ui.splash.SplashFlowTest.adContainer;
import static com.pelvitec.tools.ui.splash.SplashFlowTest.agreedAndGranted;
import static com.pelvitec.tools.ui.splash.SplashFlowTest.idleFor;
import static com.pelvitec.tools.ui.splash.SplashFlowTest.launch;
import static com.pelvitec.tools.ui.splash.SplashFlowTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import com.pelvitec.tools.ui.MainActivity;
import com.tencent.map.geolocation.TencentLocationManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Every way the splash ads can end leads to the main screen; a hot start leads back. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /** Taps the shown ad's skip button (the ad's own panel when skip is false). */
    private static void tap(SplashActivity splash, boolean skip) {
        // The container's first child is the ad view; its child 1 is the skip control, and a click
        // on the ad view itself counts as clicking the ad.
        ViewGroup ad = (ViewGroup) adContainer(splash).getChildAt(0);
        (skip ? ad.getChildAt(1) : ad).performClick();
    }

    private static void assertMainOpened(SplashActivity splash) {
        // nextStarted passes over permission-prompt intents, so this reads the first real activity
        // the splash started; if none started, the null fails here with a NullPointerException
        // rather than an assertion.
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skippingBothAdsOpensMain() {
        SplashActivity splash = agreedAndGranted(launch());
        // 400 ms of looper time is enough for the first ad to be in the container, the same timing
        // the flow test measures.
        idleFor(400);
        tap(splash, true);
        assertEquals("the second ad shows when the first is skipped", 1, adContainer(splash).getChildCount());
        // Skipping the first ad starts nothing yet; only the second skip leads on.
        assertNull(nextStarted());
        tap(splash, true);
        assertMainOpened(splash);
    }

    @Test
    public void comingBackFromAClickedAdOpensMain() {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = agreedAndGranted(controller);
        idleFor(400);
        tap(splash, true);
        // The second tap lands on the second ad's panel, not on its skip control.
        tap(splash, false);
        // the ad's page takes the user away from the splash, and back
        controller.pause().stop();
        // While the splash is stopped, the clicked ad does not lead on to main; only the return to
        // the foreground does.
        assertNull(nextStarted());
        controller.restart().start().resume();
        assertMainOpened(splash);
    }

    @Test
    public void adThatFailsToLoadOpensMain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the ad load fails, so the container stays empty and main opens
        // within the same 400 ms.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = agreedAndGranted(launch());
        idleFor(400);
        assertEquals(0, adContainer(splash).getChildCount());
        assertMainOpened(splash);
    }

    @Test
    public void hotStartShowsTheAdAndReturnsToWhereTheUserWas() {
        TencentLocationManager.setFix("北京市", "北京市", "东城区", "");
        ActivityController<SplashActivity> coldStart = launch();
        SplashActivity cold = agreedAndGranted(coldStart);
        idleFor(400);
        tap(cold, true);
        tap(cold, true);
        // Main is built from the intent the cold splash started, and then the splash is destroyed
        // as a finished activity would be.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        coldStart.pause().stop().destroy();
        // Sending main to the background and bringing it back is what makes it start the hot
        // splash.
        main.pause().stop();
        main.restart().start().resume();

        Intent hot = nextStarted();
        assertEquals(SplashActivity.class.getName(), hot.getComponent().getClassName());
        // The HotSplash extra marks this as a hot start, which decides where the splash goes when
        // its ads end.
        assertTrue(hot.getBooleanExtra("HotSplash", false));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, hot).setup().get();
        idleFor(400);
        assertEquals("the hot splash shows its ad", 1, adContainer(splash).getChildCount());
        tap(splash, true);
        tap(splash, true);
        // After both ads are skipped, the hot splash only finishes, and main stays alive
        // underneath.
        assertTrue(splash.isFinishing());
        assertNull("no new main screen: the user is back where they were", nextStarted());
        assertFalse(main.get().isFinishing());
    }
}
