/*
 * Drives MainActivity's Wi-Fi tab and the network tool activities it opens. The Wi-Fi and
 * connectivity services are set by hand through Robolectric shadows, and a local SpeedServer
 * serves a stub site on port 8643. Helpers set the network state (onWifi, onMobile, nearby), start
 * activities and keep their controllers for teardown, read the list rows as text, and answer
 * permission requests the way the system would. The tests cover the header following network
 * changes, the scan list behind the location permission, turning Wi-Fi on, connecting with or
 * without a password, the speed test, the other tools, and the no-network case.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.d.DelayTestActivity;
import com.bytedance.sdk.d.NetWorkTestCompleteActivity;
import com.bytedance.sdk.d.NetworkTextActivity;
import com.bytedance.sdk.d.ProtectNetActivity;
import com.bytedance.sdk.d.SafeTextActivity;
import com.pelvitec.tools.R;
import com.pelvitec.tools.ui.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import speedserver.SpeedServer;

/** The Wi-Fi tab of the main screen and the network tools it opens. */
@RunWith(RobolectricTestRunner.class)
public class WifiTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Every controller built by start() is kept here, so stop() can destroy them all after each
     * test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private SpeedServer server;

    @Before
    public void startSpeedServer() throws Exception {
        server = SpeedServer.start(8643, "stubs/speedserver/site");
    }

    @After
    public void stop() {
        // Activities are destroyed in start order, before the server stops.
        started.forEach(ActivityController::destroy);
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main thread until done holds (the tools work on other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 3000 rounds of a 10 ms sleep plus an idle, about 30 seconds. The final assert
        // makes a timeout fail with "in time".
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("in time", done.getAsBoolean());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Runs the activity up to visible, records its controller for teardown, and idles so that
        // posted start-up work has run before the activity is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** The host is on the Wi-Fi network ssid. */
    private void onWifi(String ssid) {
        // Sets a connected Wi-Fi network as active and installs connection info with the given
        // SSID and link speed 72, in the enabled Wi-Fi state.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_ENABLED);
    }

    private void onMobile() {
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Builds a scan result by setting its public fields directly. Only SSID, BSSID, capabilities
     * and level are set.
     */
    private static ScanResult result(String ssid, String bssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    /**
     * Four results. Home appears twice with different BSSIDs, and bb:bb at -45 is the stronger
     * one. Cafe has no WPA flag, so it is open, and Office is secured. The list must show Home
     * once, and its details must name bb:bb.
     */
    private void nearby() {
        shadowOf(wifi).setScanResults(Arrays.asList(
                result("Home", "aa:aa", "[WPA2-PSK-CCMP][ESS]", -70),
                result("Cafe", "cc:cc", "[ESS]", -60),
                result("Home", "bb:bb", "[WPA2-PSK-CCMP][ESS]", -45),
                result("Office", "dd:dd", "[WPA2-PSK-CCMP][ESS]", -50)));
    }

    private void allowEverything() {
        shadowOf(app).grantPermissions(PermissionHelper.INSTANCE.permissions());
    }

    /** The main screen with its Wi-Fi tab shown. */
    private MainActivity openWifiTab() {
        MainActivity activity = start(MainActivity.class, null);
        tab(activity, R.string.tab_wifi).performClick();
        idle();
        return activity;
    }

    /**
     * Finds a tab by comparing each child's text with the string resource, so every child of the
     * bar must be a TextView.
     */
    private static View tab(MainActivity activity, int title) {
        ViewGroup bar = activity.findViewById(R.id.ll_main_tabs);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(activity.getString(title))) return bar.getChildAt(i);
        }
        throw new AssertionError("no tab " + activity.getString(title));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of the Wi-Fi list as the user sees them: "name state", or the hint. */
    private static List<String> rows(Activity activity) {
        // The list is measured and laid out at a fixed 1080 by 1920 so that it binds its rows
        // before they are read. A row that is a bare TextView is the hint; any other row gives its
        // name and state.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : text(row, R.id.tv_wifi_name) + " " + text(row, R.id.tv_wifi_state));
        }
        return rows;
    }

    private static View row(Activity activity, String name) {
        // Lays the list out first, so its children exist before they are searched.
        rows(activity);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!(row instanceof TextView) && text(row, R.id.tv_wifi_name).equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** Lets the tab's scan run and its results come in. */
    private static void scan() {
        // 2.5 seconds of looper time, within which the tab's scan and its results must arrive.
        idleFor(2500);
    }

    private static List<String> sorted(List<String> rows) {
        List<String> copy = new ArrayList<>(rows);
        // Sorts in natural string order, for rows whose order is not fixed.
        copy.sort(null);
        return copy;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The next activity started, less permission requests and the weather tab's city picker. */
    private Intent nextStarted() {
        Intent intent;
        do {
            // Skips permission requests and AddCityActivity, which the weather tab may open on
            // start. Returns the first other intent, or null when none is left.
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())
                || intent.getComponent() != null && intent.getComponent().getClassName().endsWith("AddCityActivity")));
        return intent;
    }

    /** Answers the activity's permission request as the system does: result, then the next request may come. */
    private void answer(Activity activity, int code, int result) {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
        } while (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction()));
        assertEquals(code, request.requestCode);
        // The permission names come from the request intent itself, so the result covers exactly
        // the permissions asked for, each with the same result.
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // Granted permissions are also recorded on the shadow app, so later permission checks see
        // them.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(names);
        // The result is delivered with the framework's permission extra keys, so the activity's
        // own result handling runs on it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    @Test
    public void theHeaderShowsTheWifiThenFollowsTheNetworkToMobileAndNone() {
        onWifi("Home");
        View tab = openWifiTab().findViewById(R.id.root_layout);
        assertEquals("已连接", text(tab, R.id.status_text));
        assertEquals("\"Home\"", text(tab, R.id.ssid_text));
        assertEquals("72ms", text(tab, R.id.link_speed_text));

        onMobile();
        // The tab learns of the change only from the CONNECTIVITY_ACTION broadcast. The idle lets
        // its receiver run.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("4G数据流量", text(tab, R.id.ssid_text));

        // With no active network, the status changes and the SSID line is hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("未连接网络", text(tab, R.id.status_text));
        assertEquals(View.GONE, tab.findViewById(R.id.ssid_text).getVisibility());
    }

    @Test
    public void onceLocationIsAllowedTheNetworksAreListedTheConnectedOneFirstAndEachNameOnce() {
        onWifi("Home");
        nearby();
        MainActivity activity = openWifiTab();
        // Before location is allowed, the list holds a single hint row.
        assertEquals(Arrays.asList(activity.getString(R.string.wifi_hint_open_wifi)), rows(activity));

        // shown, the tab asks for location; refused, its dialog asks, then asks again on a tap
        assertEquals(Arrays.asList(PermissionHelper.INSTANCE.locationPermissions()),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // Each answer must match the request code of the request it answers. The request from the
        // dialog's button uses code 88, and granting it replaces the hint with the scan hint.
        answer(activity, 0x5e7, PackageManager.PERMISSION_DENIED);
        Dialog ask = dialog();
        answer(activity, 0x5e7, PackageManager.PERMISSION_DENIED);
        ask.findViewById(R.id.tv_turn_on).performClick();
        answer(activity, 88, PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList(activity.getString(R.string.wifi_hint_scan)), rows(activity));

        // The connected network comes first. The others have no fixed order, so they are sorted
        // before comparing, and Home appears only once despite its two scan results.
        scan();
        List<String> rows = rows(activity);
        assertEquals("Home 已连接", rows.get(0));
        assertEquals(Arrays.asList("Cafe 未连接", "Office 未连接"), sorted(rows.subList(1, rows.size())));

        // a rescan that finds nothing says so (the host's startScan broadcasts no empty result)
        shadowOf(wifi).setScanResults(new ArrayList<>());
        activity.findViewById(R.id.rescan_view).performClick();
        scan();
        // The broadcast is sent by hand so that the tab reads the now-empty results.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
        assertEquals(Arrays.asList(activity.getString(R.string.wifi_hint_no_wifi)), rows(activity));
    }

    @Test
    public void wifiThatIsOffIsTurnedOnFromTheTabAndThenScanned() {
        allowEverything();
        onMobile();
        nearby();
        // Wi-Fi is disabled and the host is on mobile data, so the list shows the open-Wi-Fi hint
        // and rescan opens the system Wi-Fi settings.
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_DISABLED);
        MainActivity activity = openWifiTab();
        assertEquals(Arrays.asList(activity.getString(R.string.wifi_hint_open_wifi)), rows(activity));

        activity.findViewById(R.id.rescan_view).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());

        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_ENABLED);
        // The state-changed broadcast carrying ENABLED makes the tab scan. No row is connected,
        // because the active network is mobile.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        idle();
        scan();
        assertEquals(Arrays.asList("Cafe 未连接", "Home 未连接", "Office 未连接"), sorted(rows(activity)));
    }

    private WifiConfiguration saved(String ssid) {
        // Configured networks keep their SSID in quotes, so the name is wrapped before comparing.
        // Returns null when nothing matches.
        for (WifiConfiguration conf : wifi.getConfiguredNetworks()) {
            if (conf.SSID.equals("\"" + ssid + "\"")) return conf;
        }
        return null;
    }

    @Test
    public void tappingANetworkConnectsToItWithItsPasswordOrShowsItWhenConnected() {
        allowEverything();
        onWifi("Home");
        nearby();
        // The ad SDK is initialized so that the connect flow can show its ad.
        GMMediationAdSdk.initialize(app, "app");
        MainActivity activity = openWifiTab();
        scan();

        // the connected one shows itself, and a row's details show the network's strongest access point
        row(activity, "Home").performClick();
        // 72 is the link speed set by onWifi.
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.tv_wifi_message).contains("连接速度 72 Mbps"));
        dialog().dismiss();
        row(activity, "Home").findViewById(R.id.tv_wifi_detail).performClick();
        idle();
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.tv_wifi_message).contains("BSSID bb:bb"));
        dialog().dismiss();
        // Counts the dialogs shown so far, so only the dialogs the new main screen shows are
        // checked.
        int shown = ShadowDialog.getShownDialogs().size();
        openWifiTab();
        assertTrue("a new main screen does not reopen the details", ShadowDialog.getShownDialogs().subList(shown,
                ShadowDialog.getShownDialogs().size()).stream().noneMatch(d -> d instanceof WifiDetailDialog));

        // an open network: no password, an ad while it connects
        row(activity, "Cafe").performClick();
        assertEquals(View.GONE, dialog().findViewById(R.id.et_wifi_password).getVisibility());
        dialog().findViewById(R.id.tv_wifi_ok).performClick();
        WifiConfiguration cafe = saved("Cafe");
        // The open network is saved with key management NONE and enabled by its networkId.
        assertTrue(cafe.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals(cafe.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        // After 300 ms the latest dialog is the ad, which has no OK button.
        idleFor(300);
        assertTrue("the ad shows", dialog().isShowing() && dialog().findViewById(R.id.tv_wifi_ok) == null);

        // a secured one: its password
        row(activity, "Office").performClick();
        ((EditText) dialog().findViewById(R.id.et_wifi_password)).setText("secret123");
        // The typed password is saved in quotes as the preSharedKey.
        dialog().findViewById(R.id.tv_wifi_ok).performClick();
        WifiConfiguration office = saved("Office");
        assertEquals("\"secret123\"", office.preSharedKey);
        assertEquals(office.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);

        // a wrong password: told, and forgotten so that the next tap asks again
        NetworkInfo connecting = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING);
        // A CONNECTING state followed by a supplicant authentication error makes the tab show a
        // toast and remove the saved network.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connecting));
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        idle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(saved("Office"));
    }

    @Test
    public void theSpeedTestPingsDownloadsStopsRestartsAndShowsItsResult() throws Exception {
        allowEverything();
        onWifi("Home");
        MainActivity main = openWifiTab();
        main.findViewById(R.id.network_text_view).performClick();
        Intent open = nextStarted();
        assertEquals(NetworkTextActivity.class.getName(), open.getComponent().getClassName());
        // Started from the intent the tab sent, so the activity gets the same extras.
        NetworkTextActivity test = start(NetworkTextActivity.class, open);
        View screen = test.findViewById(R.id.tv_speed).getRootView();

        // started and stopped at once: no result
        screen.findViewById(R.id.tv_speed).performClick();
        // The button's label changes when tapped and changes back on the second tap.
        assertEquals("中止测速", text(screen, R.id.tv_speed));
        screen.findViewById(R.id.tv_speed).performClick();
        assertEquals("开始测速", text(screen, R.id.tv_speed));
        // A second of looper time with nothing started shows that a stopped test opens no result
        // screen.
        idleFor(1000);
        assertNull(nextStarted());

        screen.findViewById(R.id.tv_speed).performClick();
        // When the run completes, the activity finishes itself and starts the result screen with
        // the down and up speeds as double extras.
        waitFor(test::isFinishing);
        Intent result = nextStarted();
        assertEquals(NetWorkTestCompleteActivity.class.getName(), result.getComponent().getClassName());
        double down = result.getDoubleExtra("downKey", 0);
        double up = result.getDoubleExtra("upKey", 0);
        // getDoubleExtra returns the default of 0 when the extra is missing, so down > 0 shows a
        // download figure was actually sent.
        assertTrue("downloaded " + down, down > 0);
        assertTrue("on Wi-Fi the upload is 70-80% of " + down + ": " + up, up >= 0.7f * down && up <= 0.8f * down);
        assertTrue(text(screen, R.id.tv_download).endsWith(" Mbps"));

        View shown = start(NetWorkTestCompleteActivity.class, result).findViewById(R.id.tv_tool_result);
        // The result screen formats the download with at most two decimals, for example 12.3456
        // shows as 12.35.
        assertTrue(((TextView) shown).getText().toString().startsWith("下载 " + new java.text.DecimalFormat("#.##").format(down) + " Mbps"));
    }

    @Test
    public void theSpeedTestShowsThePing() throws Exception {
        allowEverything();
        onWifi("Home");
        // Started directly with no intent. The ping text must become digits followed by " ms".
        NetworkTextActivity test = start(NetworkTextActivity.class, null);
        View screen = test.findViewById(R.id.tv_speed).getRootView();
        screen.findViewById(R.id.tv_speed).performClick();
        waitFor(() -> text(screen, R.id.tv_ping).matches("\\d+ ms"));
    }

    @Test
    public void theOtherToolsCheckTheSecurityTheProtectionAndTheLatency() throws Exception {
        allowEverything();
        // The host is on Cafe, whose scan result has no WPA flag, so both the security tool and
        // the protection tool report it as open.
        onWifi("Cafe");
        nearby();
        MainActivity main = openWifiTab();
        scan();

        main.findViewById(R.id.safe_text_view).performClick();
        Activity safe = start(SafeTextActivity.class, nextStarted());
        assertEquals("Cafe\n开放网络，没有加密，不安全", text(safe.getWindow().getDecorView(), R.id.tv_tool_result));

        main.findViewById(R.id.protect_net_view).performClick();
        Activity protect = start(ProtectNetActivity.class, nextStarted());
        assertEquals("连接：Wi-Fi Cafe\n加密：无，数据未受保护", text(protect.getWindow().getDecorView(), R.id.tv_tool_result));

        main.findViewById(R.id.delay_test_view).performClick();
        Activity delay = start(DelayTestActivity.class, nextStarted());
        View result = delay.findViewById(R.id.tv_tool_result);
        waitFor(() -> ((TextView) result).getText().toString().startsWith("延迟 "));
        // The delay tool must report four packets sent, four received and 0% loss.
        assertTrue(((TextView) result).getText().toString().endsWith("发送 4 个包，收到 4 个\n丢包 0%"));
    }

    @Test
    public void withNoNetworkTheToolsSayNoNetworkAndOpenNothing() {
        onWifi("Home");
        MainActivity main = openWifiTab();
        // Wi-Fi was connected when the tab opened. Removing the network without a broadcast means
        // the tool button itself must check connectivity when it is clicked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.network_text_view).performClick();
        idle();
        assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
