/*
 * Tests the weather tab's start-up paths under Robolectric, against a local WeatherServer.
 * Granting location lets the location manager's preset fix become the stored default city and its
 * page. Refusing, or a failed fix, opens AddCityActivity so the user can pick a city. A screen
 * recreated while locating still locates. Stored cities come back on the next start, and their
 * last weather shows when the server is gone. The static helpers idle, waitFor, text and storeCity
 * are shared with WeatherPageTest.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dradenix.weather.R;
import com.dradenix.weather.activity.AddCityActivity;
import com.dradenix.weather.bean.CityManageSQL;
import com.pelvitec.tools.ui.MainActivity;
import com.tencent.map.geolocation.TencentLocationManager;
import java.time.Duration;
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
import weatherserver.WeatherServer;

/** The weather tab of the main screen: locating the city, or picking one, then its weather page. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void startWeatherServer() throws Exception {
        // Started before each test on port 8642 with the stub records, and stopped in stop().
        server = WeatherServer.start(8642, "stubs/weatherserver/records.json");
    }

    @After
    public void stop() {
        if (main != null) main.destroy();
        // server can be null here because one test stops it early and clears the field.
        if (server != null) server.stop();
    }

    static void idle() {
        // Runs every task already due on the paused main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until done holds (the weather comes over HTTP on another thread). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 3000 rounds of a 10 ms sleep plus an idle, about 30 seconds in all. The final
        // assert makes a timeout fail with "in time" and not hang.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("in time", done.getAsBoolean());
    }

    static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    private MainActivity startMain() {
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // whatever those steps posted.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main.get();
    }

    private Intent nextStarted() {
        Intent intent;
        do {
            // Skips permission-request intents, which Robolectric records as started activities,
            // and returns the first other intent, or null when none is left.
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    @Test
    public void allowingLocationLocatesTheCityAndShowsItsWeather() throws Exception {
        // Presets the fix the location manager will report, given as four place names.
        TencentLocationManager.setFix("北京市", "北京市", "朝阳区", "建国路");
        MainActivity activity = startMain();

        // The first start shows the location permission dialog. Tapping allow makes the activity
        // request permissions, which the test grants and then answers by hand.
        LocationPermissionDialog ask = (LocationPermissionDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();

        // The fix becomes the first stored city, with code 101010100, marked as default.
        CityManageSQL city = CityManageSQL.findAllData().get(0);
        assertEquals("101010100", city.getCityCode());
        assertTrue(city.getIsDefault());
        View home = activity.findViewById(R.id.vp_pager).getRootView();
        // The address label joins the fix's third and fourth names with a space.
        assertEquals("朝阳区 建国路", text(home, R.id.tv_address).getText().toString());
        waitFor(() -> "-4".contentEquals(text(home, R.id.tv_big_temperature).getText()));
        // The in-progress flag in ConfigStore must be cleared once the fix has been handled.
        assertTrue("locating is over", !ConfigStore.prefs.getBoolean(Constants.KEY_LOCATION_IN_PROGRESS, false));
    }

    @Test
    public void refusingLocationOpensTheCityPickerAndThePickedCityGetsItsPage() throws Exception {
        MainActivity activity = startMain();
        ((LocationPermissionDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_refuse).performClick();

        // Refusing opens the city picker. The picker is built from that same intent, so it gets
        // whatever extras the main screen passed.
        Intent pick = nextStarted();
        assertEquals(AddCityActivity.class.getName(), pick.getComponent().getClassName());
        AddCityActivity picker = Robolectric.buildActivity(AddCityActivity.class, pick).setup().get();
        ((TextView) picker.findViewById(R.id.et_search)).setText("上海");
        ListView list = picker.findViewById(R.id.lv_cities);
        // Tapping the first row after the search picks the top match. The picker then finishes and
        // the city is stored.
        list.performItemClick(null, 0, 0);
        idle();

        assertTrue(picker.isFinishing());
        assertEquals("上海", CityManageSQL.findAllData().get(0).getCity());
        View home = activity.findViewById(R.id.vp_pager).getRootView();
        waitFor(() -> "5".contentEquals(text(home, R.id.tv_big_temperature).getText()));
        // A new MainActivity must read the picked city back from storage.
        main.destroy();
        View again = startMain().findViewById(R.id.vp_pager).getRootView();
        assertEquals("a new main screen shows the picked city", "上海", text(again, R.id.tv_address).getText().toString());
    }

    @Test
    public void aFailedFixOpensTheCityPickerOnceAndTheLocateLabelTriesAgain() throws Exception {
        // Empty strings for every part of the fix make locating fail.
        TencentLocationManager.setFix("", "", "", "");
        // Permissions are granted up front, so no dialog appears and locating starts as soon as
        // the screen launches.
        shadowOf(app).grantPermissions(Constants.LOCATION_PERMISSIONS);
        MainActivity activity = startMain();

        assertEquals(AddCityActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Five seconds of looper time pass with no second picker, so a failed fix opens the picker
        // only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull("no second picker", nextStarted());
        assertTrue(CityManageSQL.findAllData().isEmpty());
        TencentLocationManager.setFix("北京市", "北京市", "朝阳区", "建国路");
        // The locate label starts a new fix. With a good fix now preset, one tap stores the city.
        activity.findViewById(R.id.tv_location).performClick();
        idle();
        assertEquals("101010100", CityManageSQL.findAllData().get(0).getCityCode());
    }

    @Test
    public void turningTheScreenWhileLocatingLocatesOnTheNewScreen() {
        TencentLocationManager.setFix("北京市", "北京市", "朝阳区", "建国路");
        shadowOf(app).grantPermissions(Constants.LOCATION_PERMISSIONS);
        // Built without visible(), then recreated while locating may still be under way. The new
        // instance must still show the located address.
        main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
        main.recreate();
        idle();
        View home = main.get().findViewById(R.id.vp_pager).getRootView();
        assertEquals("朝阳区 建国路", text(home, R.id.tv_address).getText().toString());
    }

    /** A city stored as a run before this one left it. */
    static void storeCity(String code, String name, boolean isDefault) {
        CityManageSQL row = new CityManageSQL();
        row.setCityCode(code);
        row.setCity(name);
        row.setIsDefault(isDefault);
        row.saveOrUpdate("cityCode = ?", code);
    }

    @Test
    public void storedCitiesComeBackOnTheNextStartAndShowWhatWasStoredWhenTheSourceIsOutOfReach() throws Exception {
        storeCity("101010100", "北京", true);
        storeCity("101020100", "上海", false);
        // Start-up runs after both rows exist, so the app loads both cities.
        app.onCreate();
        MainActivity activity = startMain();
        View home = activity.findViewById(R.id.vp_pager).getRootView();
        waitFor(() -> "-4".contentEquals(text(home, R.id.tv_big_temperature).getText()));
        android.widget.LinearLayout dots = home.findViewById(R.id.ll_add_indicator);
        // There is one indicator dot per stored city.
        assertEquals(2, dots.getChildCount());
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_pager)).setCurrentItem(1);
        assertEquals("上海", text(home, R.id.tv_address).getText().toString());
        assertTrue(dots.getChildAt(1).isSelected() && !dots.getChildAt(0).isSelected());
        main.destroy();
        main = null;
        // Stopping the server and clearing the field means stop() skips it, and the next start
        // cannot reach the source.
        server.stop();
        server = null;

        app.onCreate();
        View again = startMain().findViewById(R.id.vp_pager).getRootView();
        // With the source unreachable, the page must still show -4, the value stored during the
        // first run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("-4", text(again, R.id.tv_big_temperature).getText().toString());
    }
}
