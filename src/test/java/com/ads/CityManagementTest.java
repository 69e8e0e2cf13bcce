/*
 * Tests the city management screen against a local weather server. Each test stores cities, starts
 * the main screen, taps the weather tab's back icon and builds CityManagementActivity from the
 * start that tap recorded. It then checks the stored rows, the list rows and the main screen's
 * pager, which has one page per city. The server is started before each test and stopped after it.
 * The @After method also destroys main, so every test must go through open.
 */
package com.ads;

import static com.ads.WeatherTabTest.idle;
import static com.ads.WeatherTabTest.storeCity;
import static com.ads.WeatherTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dradenix.weather.R;
import com.dradenix.weather.activity.AddCityActivity;
import com.dradenix.weather.activity.CityManagementActivity;
import com.dradenix.weather.bean.CityManageSQL;
import com.pelvitec.tools.ui.MainActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import weatherserver.WeatherServer;

/** City management, opened from the weather tab's back icon. */
@RunWith(RobolectricTestRunner.class)
public class CityManagementTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Serves the weather requests made while a test runs.
     */
    private WeatherServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void startWeatherServer() throws Exception {
        // The server is started on a fixed port and answers from the records in this JSON file.
        server = WeatherServer.start(8642, "stubs/weatherserver/records.json");
    }

    @After
    public void stop() {
        // The screen is destroyed before the server stops.
        main.destroy();
        server.stop();
    }

    /** The main screen with the cities stored, and city management opened from its weather tab. */
    private CityManagementActivity open(String... cities) {
        // The arguments are pairs of id and name; the first pair is stored as the default city.
        // open("101010100", "北京", "101020100", "上海") stores two rows, the first of them the
        // default.
        for (int i = 0; i < cities.length; i += 2) storeCity(cities[i], cities[i + 1], i == 0);
        // The application's onCreate is run again after the rows are written and before the main
        // screen is built.
        app.onCreate();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        main.get().findViewById(R.id.iv_back).performClick();
        // The tap only records the start, so the management screen is built from that recorded
        // intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        CityManagementActivity manage = Robolectric.buildActivity(CityManagementActivity.class, intent).setup().get();
        idle();
        return manage;
    }

    private static SwipeRecyclerView list(Activity manage) {
        return manage.findViewById(R.id.rv_list);
    }

    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        // Names in the order findAllData returns them, compared as whole lists below.
        for (CityManageSQL city : CityManageSQL.findAllData()) names.add(city.getCity());
        return names;
    }

    /** A tap on the delete item of a row's swipe menu. */
    private static void delete(Activity manage, int position) {
        // The row for that adapter position must be laid out, or findViewByPosition gives null.
        View row = list(manage).getLayoutManager().findViewByPosition(position);
        ((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0).performClick();
        idle();
    }

    private ViewPager pager() {
        return main.get().findViewById(R.id.vp_pager);
    }

    @Test
    public void selectingACityShowsItsPageOnTheWeatherTab() {
        CityManagementActivity manage = open("101010100", "北京", "101020100", "上海", "101280101", "广州");
        assertEquals(3, list(manage).getAdapter().getItemCount());
        ((View) list(manage).getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_city).getParent()).performClick();
        idle();
        assertTrue(manage.isFinishing());
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void deletingACityRemovesItAndItsPage() {
        CityManagementActivity manage = open("101010100", "北京", "101020100", "上海", "101280101", "广州");
        // Shows the third page first, so the check after the delete shows where the pager ends up.
        pager().setCurrentItem(2);
        delete(manage, 1);
        assertEquals(List.of("北京", "广州"), stored());
        assertEquals(2, list(manage).getAdapter().getItemCount());
        assertEquals(2, pager().getAdapter().getCount());
        // After the middle city is deleted the pager has two pages and is back on page 0, not on
        // the page of the city that moved up.
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void theDefaultCityAndTheLastCityStay() {
        CityManagementActivity manage = open("101010100", "北京", "101020100", "上海");
        // The default city is never deleted, so the first delete leaves both rows.
        delete(manage, 0);
        assertEquals(List.of("北京", "上海"), stored());
        delete(manage, 1);
        assertEquals(List.of("北京"), stored());
        // Replaces the table with one non-default city, so the next delete is refused only because
        // it is the last city.
        org.litepal.LitePal.deleteAll(CityManageSQL.class);
        storeCity("101020100", "上海", false);
        // Reloads the list from the table after the rows were changed behind the screen's back.
        manage.onDataRefresh();
        idle();
        delete(manage, 0);
        assertEquals(List.of("上海"), stored());
    }

    @Test
    public void anAddedCityIsListedWithItsWeatherAndGetsAPage() throws Exception {
        CityManagementActivity manage = open("101010100", "北京", "101020100", "上海");
        manage.findViewById(R.id.iv_add_city).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        // The picker is told it was opened from city management.
        assertTrue(pick.getBooleanExtra("isFromCityManage", false));
        AddCityActivity picker = Robolectric.buildActivity(AddCityActivity.class, pick).setup().get();
        ((TextView) picker.findViewById(R.id.et_search)).setText("广州");
        ((ListView) picker.findViewById(R.id.lv_cities)).performItemClick(null, 0, 0);
        // The picker's result is delivered to the management screen by hand, through its shadow.
        shadowOf(manage).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The new city's weather is fetched from the server before its row is listed, so the test
        // waits.
        waitFor(() -> list(manage).getAdapter().getItemCount() == 3);
        idle();
        TextView temperature = list(manage).getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_wendu);
        // The temperature comes from the server's record for the added city.
        assertEquals("17°", temperature.getText().toString());
        assertEquals(3, pager().getAdapter().getCount());
        main.destroy();
        // A newly built main screen shows a page for every stored city, the added one included.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("a new main screen shows every stored city", 3, pager().getAdapter().getCount());

        manage.findViewById(R.id.iv_add_city).performClick();
        pick = shadowOf(app).getNextStartedActivity();
        picker = Robolectric.buildActivity(AddCityActivity.class, pick).setup().get();
        ((TextView) picker.findViewById(R.id.et_search)).setText("天津");
        ((ListView) picker.findViewById(R.id.lv_cities)).performItemClick(null, 0, 0);
        shadowOf(manage).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The server has no record for the second city, so its weather fetch fails with a toast
        // and the city is not stored.
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("刷新失败"));
        assertEquals("a city the source does not know is not kept", List.of("北京", "上海", "广州"), stored());
    }

    @Test
    public void atMostEightCities() {
        // Eight stored cities, the upper limit: the add tap then starts no picker.
        CityManagementActivity manage = open("101010100", "北京", "101020100", "上海", "101030100", "天津", "101040100", "重庆",
                "101280101", "广州", "101280601", "深圳", "101210101", "杭州", "101190101", "南京");
        manage.findViewById(R.id.iv_add_city).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void draggingARowMovesTheCity() throws Exception {
        CityManagementActivity manage = open("101010100", "北京", "101020100", "上海");
        // The list's private touch helper is read so that its move listener can be called as a
        // drag of row 0 onto row 1 would call it.
        Field helper = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        RecyclerView rows = list(manage);
        ((DefaultItemTouchHelper) helper.get(rows)).getOnItemMoveListener()
                .onItemMove(rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        idle();
        TextView first = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_city);
        assertEquals("上海", first.getText().toString());
        assertTrue(((SwipeRecyclerView) rows).isLongPressDragEnabled());
    }

    @Test
    public void itsBannerShowsOnceTheAdSdkIsStarted() {
        // The ad setup is started before the screen opens; a second of looper time later the
        // banner container holds one view.
        SdkInit.INSTANCE.init(app);
        CityManagementActivity manage = open("101010100", "北京");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewGroup) manage.findViewById(R.id.bannerContainer)).getChildCount());
    }
}
