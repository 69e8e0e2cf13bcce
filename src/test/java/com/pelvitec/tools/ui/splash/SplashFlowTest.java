/*
 * Follows a cold start from the launcher through the privacy dialog, the permission request and
 * two timed splash ads to MainActivity, and provides static helpers that SplashAdTest and
 * SplashTimeoutTest reuse. The helpers read state that Robolectric records: the latest dialog, the
 * last permission request and the queue of started activities. They therefore have to be called in
 * the order of the flow: launch, agree, answer, then advance the looper. Consent lives in
 * AppState, and the flag that permissions were asked lives in the "app_config" preferences, which
 * is why a second launch in the same test skips both steps.
 */
package com.pelvitec.tools.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.ads.AppState;
import com.ads.PrefsHolder;
import com.ads.PrivacyDialog;
import com.ads.UnAgreeDialog;
import com.pelvitec.tools.R;
import com.pelvitec.tools.ui.MainActivity;
import com.pelvitec.tools.ui.activity.WebViewActivity;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The cold start from the launcher: consent, permissions, the splash ads, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    /**
     * The Robolectric application, used here to read the stored preferences directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    static ActivityController<SplashActivity> launch() {
        // A launcher intent naming SplashActivity, as the home screen would send; setup runs
        // create, start and resume, so the privacy dialog is already showing when this returns.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    static void idleFor(long millis) {
        // The main looper is paused under Robolectric, so delayed posts such as the ad timers run
        // only when this moves its clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ViewGroup adContainer(SplashActivity splash) {
        return splash.findViewById(R.id.fl_splash_container);
    }

    /** The permission request the splash made, answered with grant for all or none. */
    static void answerPermissions(SplashActivity splash, boolean grant) {
        // Robolectric only records requestPermissions and never answers it, so the test reads the
        // last request and delivers the answer itself.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("the splash asked for permissions", request);
        int[] results = new int[request.requestedPermissions.length];
        // Every permission gets the same answer, with one result per requested name, so the two
        // arrays the splash receives have the same length.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On grant, the shadow application also holds the permissions, so a later
        // checkSelfPermission agrees with the results passed in.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The next activity started, passing over the system's permission prompts. */
    static Intent nextStarted() {
        Intent intent;
        // Each call consumes intents from Robolectric's queue, skipping those that
        // requestPermissions itself starts; an empty queue gives null, and a second call never
        // sees the same intent again.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /** A first run agreed to and granted: the splash goes on to its ads. */
    static SplashActivity agreedAndGranted(ActivityController<SplashActivity> controller) {
        // Treats the latest dialog as the privacy dialog, so this must follow launch directly,
        // before anything else shows a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Agree).performClick();
        answerPermissions(controller.get(), true);
        return controller.get();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void firstRunAgreeAsksPermissionsShowsBothAdsAndOpensMain() {
        // The manufacturer set here must appear in lowercase at the end of the activation message
        // logged under the MobclickAgent tag during launch.
        ShadowBuild.setManufacturer("Xiaomi");
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(item -> item.msg.equals("activate_by_userxiaomi")));

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        assertTrue(privacy.isShowing());
        click(privacy, R.id.tv_Agree);
        assertFalse(privacy.isShowing());
        assertTrue(AppState.INSTANCE.isAgreed());
        // The tips view is visible only while the permission request is open; the answer below
        // hides it.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.permission_tips).getVisibility());
        // The request holds exactly the permissions PrefsHolder lists, in the same order.
        assertEquals(Arrays.asList(PrefsHolder.INSTANCE.permissions()),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));

        answerPermissions(splash, true);
        assertEquals(View.GONE, splash.findViewById(R.id.permission_tips).getVisibility());
        // Ad timing in looper time: the first ad is in by 400 ms, the second by 5400 ms with main
        // not yet started, and by 10900 ms the container is empty and main has been started.
        idleFor(400);
        assertEquals("the first ad shows", 1, adContainer(splash).getChildCount());
        idleFor(5000);
        assertEquals("the second ad follows the first", 1, adContainer(splash).getChildCount());
        assertNull(nextStarted());
        idleFor(5500);
        assertEquals(0, adContainer(splash).getChildCount());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the main screen opens as ARouter's "/main/MainActivity"
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Building main from that intent checks that the intent carries enough for main to inflate
        // its tabs.
        assertNotNull(mainActivity.findViewById(R.id.ll_main_tabs));
    }

    @Test
    public void declineThenAgreeGoesOnAndTheNextStartDoesNotAsk() {
        SplashActivity splash = launch().get();
        // Declining the privacy dialog opens UnAgreeDialog in its place; agreeing there counts as
        // full consent.
        click(ShadowDialog.getLatestDialog(), R.id.tv_unAgree);
        Dialog unAgree = ShadowDialog.getLatestDialog();
        assertTrue(unAgree instanceof UnAgreeDialog);
        click(unAgree, R.id.tv_agree_again);
        assertTrue(AppState.INSTANCE.isAgreed());
        // Even with every permission denied, the splash stores in app_config that it has asked,
        // and that stored flag is what stops the next start from asking again.
        answerPermissions(splash, false);
        assertTrue(app.getSharedPreferences("app_config", 0).getBoolean(PrefsHolder.INSTANCE.permissionsKey(), false));

        // Clears the recorded latest dialog, so the null below proves that the second launch
        // showed none.
        ShadowDialog.reset();
        SplashActivity second = launch().get();
        assertNull("no consent dialog on the second start", ShadowDialog.getLatestDialog());
        // A new activity has no recorded request, so null means the second start never asked.
        assertNull("no permission request on the second start", shadowOf(second).getLastRequestedPermission());
        idleFor(400);
        assertEquals("the second start goes straight to the ad", 1, adContainer(second).getChildCount());
    }

    @Test
    public void declineTwiceLeavesTheApp() {
        SplashActivity splash = launch().get();
        click(ShadowDialog.getLatestDialog(), R.id.tv_unAgree);
        // The exit on the second refusal finishes the splash without consent and starts nothing.
        click(ShadowDialog.getLatestDialog(), R.id.tv_exit);
        assertTrue(splash.isFinishing());
        assertFalse(AppState.INSTANCE.isAgreed());
        assertNull(nextStarted());
    }

    @Test
    public void agreementLinkOpensTheWebPage() {
        launch();
        TextView description = ShadowDialog.getLatestDialog().findViewById(R.id.tv_description);
        Spanned text = (Spanned) description.getText();
        // Finds the policy title in the dialog text and clicks the last ClickableSpan at its first
        // character; if no span covered it, the empty array would fail with an index error.
        int start = text.toString().indexOf("《隐私政策》");
        ClickableSpan[] spans = text.getSpans(start, start + 1, ClickableSpan.class);
        spans[spans.length - 1].onClick(description);

        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        // The agreement link starts WebViewActivity with a url extra pointing at the privacy page.
        assertTrue(url.endsWith("cleanPrivacy.html"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = ((com.ads.WebViewLayout) page.findViewById(R.id.web_layout)).getWebView();
        // The page loads the url extra unchanged.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
