/*
 * Shows the saved cities in a swipe list where a long press drags rows to reorder them, a
 * right-side swipe menu deletes a row, and a tap picks a city, and it loads one banner ad into
 * bannerContainer. Rows come from the LitePal table of CityManageSQL. The in-memory cityList is
 * what the drag, delete and tap handlers index by adapter position, so its order must match the
 * adapter's. Adding a city goes through AddCityActivity with request code 12. The returned city is
 * passed to CityAddService, whose success or data-refresh callback reloads every row and refreshes
 * the adapter. Deletions and selections are posted on the event bus, and finish reports RESULT_OK
 * only once a city has come back from the add page.
 */
package com.dradenix.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenix.weather.R;
import com.dradenix.weather.bean.CityInfo;
import com.dradenix.weather.bean.CityManageSQL;
import com.ads.AdSlot;
import com.ads.BannerAdController;
import com.ads.BannerListener;
import com.ads.BaseActivity;
import com.ads.CityAddManager;
import com.ads.CityAddService;
import com.ads.CityListAdapter;
import com.ads.CityManagementView;
import com.ads.DensityUtils;
import com.ads.EventBusHolder;
import com.ads.MenuBridge;
import com.ads.MenuCreator;
import com.ads.OnMenuItemClickListener;
import com.ads.OnRecyclerItemClickListener;
import com.ads.StyleBuilder;
import com.ads.ViewHolderCallback;
import com.ads.WeatherData;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * 城市管理
 */
public class CityManagementActivity extends BaseActivity implements CityManagementView, CityAddManager.CityAddCallbacks {

    public boolean loading = false;
    private CityListAdapter adapter;
    public ImageView addCityButton;
    public ImageView backButton;
    public ViewGroup bannerContainer;
    /**
     * 数据源
     */
    private List<CityManageSQL> cityList;
    public SwipeRecyclerView recyclerView;
    private String TAG = CityManagementActivity.class.getSimpleName();
    /**
     * 是否有数据更改修改，在Activity关闭时通知刷新主界面
     */
    private boolean hasChanged = false;
    /**
     * 返回的intent
     */
    private Intent resultIntent;
    /**
     * 从添加城市页面过来的城市数据
     */
    private CityInfo addedCity;
    /**
     * 是否需要刷新数据，仅由添加城市页面数据回来时才需要刷新数据
     */
    private boolean needsWeatherRefresh = false;
    /**
     * Created and loaded in initViews and destroyed in onDestroy, so onDestroy relies on initViews
     * having run.
     */
    private BannerAdController bannerAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_management;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerAd.destroy();
    }

    @Override
    public void initViews() {
        setStatusBar();
        bindViews();
        addCityButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        adapter = new CityListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //禁止侧滑
        recyclerView.setItemViewSwipeEnabled(false);
        // Long-press dragging reorders rows through the move listener set just below.
        recyclerView.setLongPressDragEnabled(true);
        recyclerView.setOnItemMoveListener(new ViewHolderCallback() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Both positions come from the adapter at the moment of the move, so swapping the
                // same indexes in cityList keeps the list in step with what is drawn. For example,
                // dragging row 0 onto row 1 swaps cityList[0] and cityList[1] and tells the
                // adapter that item 0 moved to 1. The new order lives only in memory, and this
                // listener writes nothing to the database.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                Collections.swap(cityList, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemClear(RecyclerView.ViewHolder viewHolder) {
            }
        });

        recyclerView.setSwipeMenuCreator(new MenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Each row gets one right-side menu item with a red background and the delete
                // icon, at least 70 by 80 dp converted to pixels for this screen.
                StyleBuilder deleteItem = new StyleBuilder(CityManagementActivity.this);
                deleteItem.setBackgroundColor(Color.parseColor("#f33213"))
                        .setIconResource(R.mipmap.icon_delete)
                        .setMinWidth(DensityUtils.dp2px(CityManagementActivity.this, 70f))
                        .setMinHeight(DensityUtils.dp2px(CityManagementActivity.this, 80f));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        recyclerView.setOnItemMenuClickListener(new OnMenuItemClickListener() {
            @Override
            public void onItemClick(MenuBridge menuBridge, int position) {
                try {
                    // Deletion is refused when one city or fewer remains, so this menu can never
                    // empty the list, and it is also refused for the default city. Both cases only
                    // show a toast and leave the table and the list untouched.
                    if (getCityList(CityManagementActivity.this).size() <= 1) {
                        showKeepOneCityTip(CityManagementActivity.this, "至少保留一个城市！");
                        return;
                    }
                    CityManageSQL cityManageSQL = (CityManageSQL) getCityList(CityManagementActivity.this).get(position);
                    if (cityManageSQL.getIsDefault()) {
                        showDefaultCityTip(CityManagementActivity.this, "默认城市不可删除！");
                        return;
                    }
                    // The row is removed from the table by cityCode first, then from cityList and
                    // the adapter at the same position, so all three stay aligned. Any throwable
                    // from these steps is caught and printed instead of closing the screen.
                    LitePal.deleteAll(CityManageSQL.class, "cityCode = " + cityManageSQL.getCityCode());
                    getCityList(CityManagementActivity.this).remove(position);
                    getAdapter(CityManagementActivity.this).notifyItemRemoved(position);
                    //刷新主页面数据
                    EventBusHolder.getInstance().post("delete");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        recyclerView.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                try {
                    //根据那个数据更新对应城市天气
                    EventBusHolder.getInstance().post(((CityManageSQL) getCityList(CityManagementActivity.this).get(position)).getCityCode());
                    CityManagementActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        bannerContainer = findViewById(R.id.bannerContainer);
        bannerAd = new BannerAdController(this, AdSlot.SLOT_BANNER);
        // Asks for one banner, and the banner view is added to the container only when the loaded
        // callback fires.
        bannerAd.loadBanner(1, new BannerListener() {
            @Override
            public void onAdLoaded() {
                bannerContainer.addView(bannerAd.getBannerView());
            }
        });
        initListener();
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.rv_list);
        backButton = findViewById(R.id.iv_back);
        addCityButton = findViewById(R.id.iv_add_city);
    }

    private void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CityManagementActivity.this.finish();
            }
        });

        addCityButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The check is size greater than 7, so adding is allowed while 7 or fewer cities
                // exist. With 7 rows the picker opens and an 8th city can be added; with 8 rows
                // only the limit tip shows.
                if (getCityList(CityManagementActivity.this).size() > 7) {
                    showMaxCityTip(CityManagementActivity.this, "最多添加8个城市，请编辑删除后再添加！");
                    return;
                }
                //启动选择城市界面
                Intent addCityIntent = new Intent(CityManagementActivity.this, AddCityActivity.class);
                //添加城市intent标记
                addCityIntent.putExtra("isFromCityManage", true);
                // Request code 12 is the one onActivityResult checks before it reads the chosen
                // city.
                startActivityForResult(addCityIntent, 12);
            }
        });
    }

    /**
     * These static helpers take the activity explicitly, so the anonymous listeners above can
     * reach its toast, adapter and private city list through it.
     */
    public static void showDefaultCityTip(CityManagementActivity context, String tip) {
        context.showToast(tip);
    }

    public static CityListAdapter getAdapter(CityManagementActivity context) {
        return context.adapter;
    }

    public static void showMaxCityTip(CityManagementActivity context, String tip) {
        context.showToast(tip);
    }

    public static void showKeepOneCityTip(CityManagementActivity context, String tip) {
        context.showToast(tip);
    }

    /**
     * Returns the field itself, the same list object last passed to updateData, so callers index
     * and remove from that object.
     */
    public static List getCityList(CityManagementActivity context) {
        return context.cityList;
    }

    /**
     * 添加城市后请求该城市的天气数据
     */
    private void requestCityWeather() {
        // Sends the add request only while needsWeatherRefresh is set. onActivityResult sets the
        // flag, and onSuccess, onFailure and onDataRefresh clear it, so a call from onWeatherData
        // after any of those does nothing.
        if (needsWeatherRefresh) {
            CityAddService.getInstance().addCity(addedCity, this, this);
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (needsWeatherRefresh) {
            needsWeatherRefresh = false;
        }
        // Reloads every stored row with LitePal.findAll rather than findAllData, so the default
        // city is not moved to the front here before the adapter gets the list.
        cityList = LitePal.findAll(CityManageSQL.class);
        loading = false;
        adapter.updateData(cityList, false);

    }

    @Override
    public void onFailure(String reason) {
        if (needsWeatherRefresh) {
            needsWeatherRefresh = false;
        }
        Log.e(TAG, reason);
        // A failure only logs the reason and shows a toast, and cityList and the adapter keep
        // their previous content.
        showToast("刷新失败");
    }

    @Override
    public void onWeatherData(WeatherData weatherData) {
        requestCityWeather();
    }

    @Override
    public void onActivityResult(int requestCod, int resultCode, Intent intent) {
        super.onActivityResult(requestCod, resultCode, intent);
        // The result must be RESULT_OK and come from request 12, and the city arrives as a
        // serialized CityInfo under the extra "KEY". hasChanged is set here, before the service
        // answers, so the screen reports a change even if the request later fails.
        if (resultCode == RESULT_OK && requestCod == 12) {
            addedCity = (CityInfo) intent.getSerializableExtra("KEY");
            needsWeatherRefresh = true;
            hasChanged = true;
            requestCityWeather();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    @Override
    public void onDataRefresh() {
        needsWeatherRefresh = false;
        // Same reload as onSuccess, except that the loading field is not touched.
        cityList = LitePal.findAll(CityManageSQL.class);
        adapter.updateData(cityList, false);
    }

    @Override
    public void finish() {
        // RESULT_OK is returned only after a city came back from the add page; otherwise
        // RESULT_CANCELED. Deletions and reorders alone do not change the result.
        setResult(hasChanged ? RESULT_OK : RESULT_CANCELED, resultIntent);
        super.finish();
    }
}
