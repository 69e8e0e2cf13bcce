/*
 * Drives a city's weather page end to end against a local WeatherServer, started for each test
 * from a JSON stub. The main test stores a default city, runs start-up and the SDK init, and opens
 * MainActivity. It waits for the temperature to arrive over HTTP, then checks the page's text, the
 * copy written back to the CityManageSQL row, the published label's timed hiding, and the ad
 * slots. The helpers storeCity, text and waitFor are shared from WeatherTabTest. Two smaller tests
 * cover a city code the source refuses and the air-quality bands.
 */
package com.ads;

import static com.ads.WeatherTabTest.storeCity;
import static com.ads.WeatherTabTest.text;
import static com.ads.WeatherTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.dradenix.weather.R;
import com.dradenix.weather.bean.CityManageSQL;
import com.dradenix.weather.bean.Weather;
import com.pelvitec.tools.ui.MainActivity;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import weatherserver.WeatherServer;

/** A city's weather page, as the weather source describes the city. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void startWeatherServer() throws Exception {
        // Serves the records in the stub file on port 8642, the same port WeatherTabTest uses.
        server = WeatherServer.start(8642, "stubs/weatherserver/records.json");
    }

    @After
    public void stop() {
        // The activity is destroyed before the server stops, and only when a test built it.
        if (main != null) main.destroy();
        server.stop();
    }

    @Test
    public void thePageShowsTheCitysWeatherItsAdsAndWhenItWasPublished() throws Exception {
        // Stored before app.onCreate runs, so start-up finds one default city in the database.
        storeCity("101280101", "广州", true);
        // Start-up is called explicitly so it runs with the city row already stored. The SDK init
        // follows it.
        app.onCreate();
        SdkInit.INSTANCE.init(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The pager's root view is the whole window, so every look-up below searches the full
        // screen.
        View page = main.get().findViewById(R.id.vp_pager).getRootView();
        // The weather comes over HTTP on another thread, so waitFor keeps idling the main looper
        // until the big temperature reads 15.
        waitFor(() -> "15".contentEquals(text(page, R.id.tv_big_temperature).getText()));

        assertEquals("大雨", text(page, R.id.tv_temperature_state).getText().toString());
        assertEquals("优质", text(page, R.id.tv_quality).getText().toString());
        assertEquals("15~19°", text(page, R.id.tv_temperature_range_1).getText().toString());
        assertEquals("暴雨转大雨", text(page, R.id.tv_weather_state_1).getText().toString());
        assertEquals("中雨转小雨", text(page, R.id.tv_weather_state_2).getText().toString());
        assertEquals("有暴雨，尽量减少外出", text(page, R.id.tv_hint).getText().toString());
        assertEquals("暴雨橙色预警", text(page, R.id.tv_speed_hint).getText().toString());
        assertEquals("暴雨", text(page, R.id.tv_progress).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.dynamic_weather_view).getVisibility());
        assertEquals(7, ((ViewGroup) page.findViewById(R.id.weather)).getChildCount());
        assertEquals(4, ((ViewGroup) page.findViewById(R.id.weather_utils)).getChildCount());
        // The fetched weather is also written back to the stored row: its temperature text, a
        // weather-state number and the raw JSON.
        CityManageSQL stored = CityManageSQL.findAllData().get(0);
        assertEquals("17°", stored.getWendu());
        assertEquals(10, stored.getWeatherState());
        assertTrue(stored.getJson().contains("暴雨"));

        // The published label is visible at first and must be hidden after two seconds of looper
        // time.
        assertEquals("刚刚发布", text(page, R.id.tv_data).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_data).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, page.findViewById(R.id.tv_data).getVisibility());

        // Each native ad layout must hold exactly one child in its picture slot, the icon ad's
        // title must read AD, and the ad container ends visible.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.adv_native_layout_big).findViewById(R.id.fl_big_pic)).getChildCount());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.adv_native_layout_left_icon).findViewById(R.id.fl_left_right_pic)).getChildCount());
        assertEquals("AD", text(page.findViewById(R.id.adv_icon_layout), R.id.tv_title).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void anUnknownCityCodeIsRefusedByTheWeatherSource() throws Exception {
        AtomicReference<String> failure = new AtomicReference<>();
        // Asks the source for a code it has no record of. A null second argument is passed, and
        // only the failure callback is overridden.
        CityAddManager.getInstance().requestCity("101999999", null, new CityAddService.CityAddCallback<Weather>() {
            @Override
            public void onAddFailure(String message) {
                failure.set(message);
            }
        });
        waitFor(() -> failure.get() != null);
        // The failure message comes from the weather source and includes the requested code.
        assertEquals("unknown city code 101999999", failure.get());
    }

    @Test
    public void theAirQualityBandsAgreeBetweenTheLabelAndTheIcon() {
        // 75 and 76 fall on either side of a band edge. The icon chosen for 75 must be the
        // ic_home_orange mipmap.
        assertEquals("良好", WeatherUiHelper.getAqiLevelByValue(75));
        assertEquals("轻度", WeatherUiHelper.getAqiLevelByValue(76));
        assertEquals(shadowOf(WeatherUiHelper.getHomeQualityIcon(75, app)).getCreatedFromResId(), R.mipmap.ic_home_orange);
        assertEquals("优质", WeatherUiHelper.getAqiLevelByValue(35));
        assertEquals("重度", WeatherUiHelper.getAqiLevelByValue(151));
    }
}
