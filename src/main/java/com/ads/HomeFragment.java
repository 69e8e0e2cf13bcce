/*
 * Home tab that shows one swipeable weather page per stored city, with page dots, an address line
 * and a background that follows the selected city's weather state. When no cities are cached, the
 * first tab (and any other tab each time it becomes visible) starts a location flow: an explainer
 * dialog, the system permission request, then a locating dialog. A located city is saved as the
 * default and the view is rebuilt, while refusal or failure opens the add-city screen instead.
 * EventBus string and CityInfo events rebuild the pages after cities are added, deleted or chosen.
 * The cities list, AppCache.cities, locationDialog and the KEY_LOCATION_IN_PROGRESS preference are
 * the state these paths share.
 */
package com.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dradenix.weather.R;
import com.dradenix.weather.activity.AddCityActivity;
import com.dradenix.weather.activity.CityManagementActivity;
import com.dradenix.weather.bean.CityInfo;
import com.dradenix.weather.bean.CityManageSQL;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class HomeFragment extends LayoutTabFragment implements ViewPager.OnPageChangeListener {

    /**
     * Request code for the city-management screen; the add-city screen is started with the literal
     * 12 instead.
     */
    private static final int REQUEST_CODE_CITY_MANAGE = 3;
    /**
     * Tab position given by the constructor: 0 checks location in initView when no cities are
     * cached, while other values check each time the tab is shown.
     */
    private int index = -1;

    public ViewPager viewPager;

    /**
     * Positions in this list match pager page indexes, indicator children and the index arguments
     * given to each page.
     */
    public List<CityManageSQL> cities;
    public LinearLayout indicatorLayout;
    public ImageView weatherImage;
    public ImageView backButton;
    public TextView addressText;
    public TextView dataText;
    public LinearLayout titleLayout;
    public TextView statusBarText;
    private TextView locationView;
    /**
     * Last selected page, read by the publish-time timer to decide whether its label may still be
     * hidden.
     */
    private int currentPage = 0;

    /**
     * Non-null only while a locating dialog is open; locateCity uses this as its re-entry guard.
     */
    private LocationDialog locationDialog;

    private final TabVisibilityListener visibilityListener;


    public HomeFragment(TabVisibilityListener fragmentVisibilityListener, int fragmentIndex) {
        this.visibilityListener = fragmentVisibilityListener;
        index = fragmentIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // View fields must be bound first, because every later step in this method writes to them.
        bindViews();
        setTextSafe(statusBarText, formatDate(getContext()));

        // With no cached cities the pager is never built here, so cities stays null until locating
        // succeeds or an update event reloads it.
        if (AppCache.cities == null || AppCache.cities.size() <= 0) {
            if (index == 0) {
                checkLocationPermission();
            }
        } else {
            cities = AppCache.cities;
            setupPager();
            // Builds one dot per city, selects the first and fills the address line for page 0.
            refreshIndicators(0);
            WeatherUiHelper.setWeatherBackground(cities.get(0).getWeatherState(),weatherImage);
        }
        bindClickListeners();
        try {
            // initView runs again after a successful locate, so this can repeat for a fragment
            // that is already registered; any exception is caught and logged rather than ending
            // setup.
            EventBusHolder.getInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        weatherImage = rootView.findViewById(R.id.weatherimage);
        viewPager = rootView.findViewById(R.id.vp_pager);
        backButton = rootView.findViewById(R.id.iv_back);
        addressText = rootView.findViewById(R.id.tv_address);
        dataText = rootView.findViewById(R.id.tv_data);
        indicatorLayout = rootView.findViewById(R.id.ll_add_indicator);
        titleLayout = rootView.findViewById(R.id.ll_title_layout);
        statusBarText = rootView.findViewById(R.id.tv_bar);
        locationView = rootView.findViewById(R.id.tv_location);
    }

    private void bindClickListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(v -> openCityManagement(v));
        }
        if (locationView != null) {
            locationView.setOnClickListener(v -> requestLocationPermission(v));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Locating still underway ends with the fragment, so a new one (after a rotation, say)
        // locates again and no fix reaches this one.
        if (locationDialog != null) {
            locationDialog.dismiss();
            locationDialog = null;
            ConfigStore.prefs.putBoolean(Constants.KEY_LOCATION_IN_PROGRESS, Boolean.FALSE);
        }
        try {
            EventBusHolder.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs other than the first re-check location every time they come into view; tab 0 only
        // checks from initView.
        if (!hidden && index != 0) {
            checkLocationPermission();
        }
        try {
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(hidden, getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void checkLocationPermission() {
        if (getActivity() == null) return;
        // This flag blocks a second prompt while locating is underway. It is set in locateCity and
        // cleared when locating ends, when the fragment is destroyed and on the denial path.
        if (ConfigStore.prefs.getBoolean(Constants.KEY_LOCATION_IN_PROGRESS, false)) return;
        if (PermissionHelper.instance.hasPermissions(getActivity(), Constants.LOCATION_PERMISSIONS)) {
            locateCity();
            return;
        }

        // The explainer dialog's answer decides between the system permission request and going
        // straight to adding a city by hand.
        new LocationPermissionDialog(getActivity(), allow -> onPermissionDialogResult(allow)).show();
    }

    private void onPermissionDialogResult(boolean allow) {
        if (allow) {
            // The result callback proceeds to locateCity; on denial the in-progress flag is
            // cleared so a later check can prompt again, and the add-city screen opens.
            PermissionHelper.instance.requestPermissions(getActivity(), Constants.LOCATION_PERMISSIONS, new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean isGranted, @NotNull String[] grantedPermission) {
                    HomeFragment.this.locateCity();
                }

                @Override
                public void onPermissionDenied(@NotNull List<String> deniedPermissions) {
                    ConfigStore.prefs.putBoolean(Constants.KEY_LOCATION_IN_PROGRESS, Boolean.FALSE);
                    HomeFragment.this.openAddCity();
                }
            });
        } else {
            openAddCity();
        }
    }

    @Override
    public void onSkinChanged() {

    }

    @Override
    public void onDataRefresh() {

    }


    /**
     * Run when the location button is tapped: unlike checkLocationPermission it skips the
     * in-progress flag and the explainer dialog. A denial offers a rationale dialog that can open
     * this app's system settings page.
     */
    private void requestLocationPermission(View v) {
        if (getActivity() != null) {
            PermissionHelper.instance.requestPermissions(getActivity(), Constants.LOCATION_PERMISSIONS, new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean isGranted, @NotNull String[] grantedPermission) {
                    HomeFragment.this.locateCity();
                }

                @Override
                public void onPermissionDenied(@NotNull List<String> deniedPermissions) {
                    PermissionRationaleDialog dialog = new PermissionRationaleDialog(HomeFragment.this.getActivity(), allow -> {
                        if (allow) {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The settings screen identifies the app through a "package:" URI
                            // built from the host context's package name.
                            intent.setData(Uri.fromParts("package", HomeFragment.this.hostContext.getPackageName(), null));
                            HomeFragment.this.startActivity(intent);
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    private void locateCity() {
        // locationDialog is set while locating, so a second request waits for the first.
        if (locationDialog != null) {
            return;
        }
        // Set before the dialog exists so checkLocationPermission will not start a second prompt
        // during locating.
        ConfigStore.prefs.putBoolean(Constants.KEY_LOCATION_IN_PROGRESS, Boolean.TRUE);
        try {
            // The location button stays hidden while locating and is shown again by openAddCity on
            // the failure paths.
            locationView.setVisibility(View.GONE);
            locationDialog = new LocationDialog(getActivity(), new LocationDialog.LocationCallback() {
                @Override
                public void onLocationSuccess(String detectedCity, TencentLocation location) {
                    // The detected city name is matched to city codes, and only the first match is
                    // used.
                    List<CityInfo> matchedCities = new CityCodeLookup().lookup(detectedCity);
                    if (matchedCities.size() != 0) {
                        CityManageSQL defaultCity = new CityManageSQL();
                        defaultCity.setCityCode(matchedCities.get(0).getCode());
                        defaultCity.setDefaultAddress(true);
                        defaultCity.setCity(detectedCity);
                        defaultCity.setProvince(location.getProvince());
                        defaultCity.setDistrict(location.getDistrict());
                        defaultCity.setDefaultAddress(true);
                        defaultCity.setIsDefault(true);
                        defaultCity.setStandby1(location.getStreet());
                        // The condition string selects the stored record by the matched city code.
                        defaultCity.saveOrUpdate("cityCode = " + matchedCities.get(0).getCode());

                        // The cache is refreshed before initView so that its non-empty branch
                        // builds the pager from the new city.
                        AppCache.cities = CityManageSQL.findAllData();
                        HomeFragment.this.initView();
                    } else {
                        HomeFragment.this.openAddCity();
                    }
                    // Each outcome tears down the same way: close the dialog, clear the field so
                    // locating can start again, then clear the preference flag.
                    HomeFragment.this.locationDialog.dismiss();
                    HomeFragment.this.locationDialog = null;
                    ConfigStore.prefs.putBoolean(Constants.KEY_LOCATION_IN_PROGRESS, Boolean.FALSE);
                }

                @Override
                public void onLocationFailure(String errorMessage) {
                    // A failed locate sends the user to pick a city by hand, then clears the
                    // locating state as on success.
                    HomeFragment.this.openAddCity();
                    HomeFragment.this.locationDialog.dismiss();
                    HomeFragment.this.locationDialog = null;
                    ConfigStore.prefs.putBoolean(Constants.KEY_LOCATION_IN_PROGRESS, Boolean.FALSE);
                }
            });
            locationDialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored so a pending publish-time timer can tell whether its page is still the one on
        // screen.
        currentPage = position;
        WeatherUiHelper.setWeatherBackground(cities.get(position).getWeatherState(), weatherImage);
        updateIndicatorSelection(position);
        updateAddressText(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Rebuilds the dots from scratch, one per city. With 0 or 1 city the row is hidden and has no
     * children, so updateIndicatorSelection returns at once. Without an activity no dots are
     * added.
     */
    private void refreshIndicators(int selectedIndex) {
        indicatorLayout.removeAllViews();

        if (cities.size() <= 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < cities.size(); i++) {
                if (getActivity() != null) {
                    IndicatorView indicatorView = new IndicatorView(getActivity());
                    indicatorLayout.addView(indicatorView);
                }
            }
        }


        updateIndicatorSelection(selectedIndex);
        updateAddressText(selectedIndex);

        // The dots were replaced directly in the layout, so it is asked to redraw.
        indicatorLayout.invalidate();
    }

    /**
     * -1 means no page is selected and leaves the text as it is. The street saved at locating time
     * (standby1) decides the format: district "A" with street "B" shows "A B"; with no street only
     * the city name shows. Both branches hide the publish-time label.
     */
    private void updateAddressText(int pageIndex) {
        if (pageIndex == -1) {
            return;
        }
        CityManageSQL city = cities.get(pageIndex);
        String address = city.getStandby1();
        String district = city.getDistrict();
        String cityName = city.getCity();

        if (TextUtils.isEmpty(address)) {
            addressText.setText(cityName);
            dataText.setVisibility(View.GONE);
        } else {
            addressText.setText(district + " " + address);
            dataText.setVisibility(View.GONE);
        }
    }

    /**
     * Every dot is cleared first, so at most one stays selected. An index at or past the child
     * count leaves none selected.
     */
    private void updateIndicatorSelection(int index) {
        int childCount = indicatorLayout.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = indicatorLayout.getChildAt(i);
            child.setSelected(false);
        }
        if (childCount > index) {
            View child = indicatorLayout.getChildAt(index);
            child.setSelected(true);
        }

    }

    private void openCityManagement(View v) {
        try {
            Intent intent = new Intent(hostContext, CityManagementActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CITY_MANAGE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first position whose code matches. With codes [A, B, C], "C" gives 2, while "Z"
     * or an empty code gives 0, the first page.
     */
    private int findCityIndex(String cityCode) {
        int index = 0;
        if (TextUtils.isEmpty(cityCode)) return index;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getCityCode().equals(cityCode)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * "delete" and "add" reload every city into both the field and AppCache and return to page 0.
     * Any other string is taken as a city code: the list is reloaded into the field only, and that
     * city's page is selected. The pager is created here if initView never built it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragments(String cityCode) {
        if (TextUtils.equals("delete", cityCode) || TextUtils.equals(cityCode, "add")) {
            // Chained assignment leaves the field and the cache pointing at the same list.
            cities = AppCache.cities = CityManageSQL.findAllData();
            currentPage = 0;
            CityPagerAdapter adapter = (CityPagerAdapter) viewPager.getAdapter();
            if (adapter == null) {
                setupPager();
                adapter = (CityPagerAdapter) viewPager.getAdapter();
            }
            if (adapter != null) {
                // Pages are rebuilt from the reloaded list before moving, so the selected index
                // refers to the new pages.
                adapter.setPages(buildPageItems());
                viewPager.setCurrentItem(0);
                refreshIndicators(0);
            }
        } else {
            cities = CityManageSQL.findAllData();
            currentPage = 0;
            int selectedIndex = findCityIndex(cityCode);
            CityPagerAdapter adapter = (CityPagerAdapter) viewPager.getAdapter();
            if (adapter == null) {
                setupPager();
                adapter = (CityPagerAdapter) viewPager.getAdapter();
            }
            if (adapter != null) {
                adapter.setPages(buildPageItems());
                viewPager.setCurrentItem(selectedIndex);
                refreshIndicators(selectedIndex);
            }
        }

        // Cities now exist, so the button that starts locating is no longer offered.
        locationView.setVisibility(View.GONE);
    }


    @Override
    public void onWeatherUpdated(WeatherData data) {

    }

    /**
     * Needs a non-empty cities list, since it reads the first entry for the background. This
     * fragment is registered as the page listener, so swipes reach onPageSelected.
     */
    private void setupPager() {
        ArrayList<PageItem> pages = buildPageItems();
        CityPagerAdapter adapter = new CityPagerAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        WeatherUiHelper.setWeatherBackground(cities.get(0).getWeatherState(), weatherImage);
    }

    /**
     * One page per city in list order, so page i always shows cities[i]; a null list yields no
     * pages.
     */
    private ArrayList<PageItem> buildPageItems() {
        ArrayList<PageItem> pages = new ArrayList<>();
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                pages.add(createCityFragment(cities.get(i).getCity(), cities.get(i).getCityCode(), i));
            }
        }
        return pages;
    }

    /**
     * Each page gets its city code, city name and its own position under the keys "cityCode",
     * "city" and "Index".
     */
    private WeatherFragment createCityFragment(String cityName, String cityCode, int pageIndex) {
        Bundle args = new Bundle();
        args.putString("cityCode", cityCode);
        args.putString("city", cityName);
        args.putInt("Index", pageIndex);
        WeatherFragment fragment = new WeatherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives CityInfo events and passes them to CityAddManager. On success the background is
     * redrawn from the first city in the current list; a failure does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCity(CityInfo cityInfo) {
        if (getActivity() != null) {
            CityAddManager.getInstance().add(cityInfo, getActivity(), new CityAddService.CityAddCallback() {
                @Override
                public void onAddSuccess(Object o) {
                    WeatherUiHelper.setWeatherBackground(cities.get(0).getWeatherState(), HomeFragment.this.weatherImage);
                }

                @Override
                public void onAddFailure(final String errorMessage) {

                }
            });
        }
        locationView.setVisibility(View.GONE);
    }

    /**
     * lastUpdateTime <= 0 means "now". The difference is split into whole hours and leftover minutes.
     * For example, 7,500,000 ms gives 2 h 5 min and "2小时". 300,000 ms gives 0 h 5 min and
     * "5分钟前发布". More than 8 hours drops to minutes only, so 10 h 3 min shows "3分钟前发布". Zero for
     * both gives "刚刚发布".
     */
    public void showPublishTime(long lastUpdateTime, long now, final String cityName, final int index) {
        // The list is reloaded from storage so index refers to current data; index must be within
        // it or get throws.
        cities = CityManageSQL.findAllData();
        WeatherUiHelper.setWeatherBackground(cities.get(index).getWeatherState(), HomeFragment.this.weatherImage);
        if (lastUpdateTime <= 0) {
            lastUpdateTime = System.currentTimeMillis();
        }
        long time = now - lastUpdateTime;
        long hours = time / (60 * 60 * 1000);
        long minutes = (time - hours * (60 * 60 * 1000)) / (60 * 1000);

        if (hours > 8) {
            hours = 0;
        }

        String publishText = hours != 0 ? hours + "小时" : "" + minutes + "分钟前发布";
        if (hours == 0 && minutes == 0) {
            publishText = "刚刚发布";
        }
        dataText.setText(publishText);
        dataText.setVisibility(View.VISIBLE);
        // Hide the publish-time label after two seconds if the page is still selected
        CountDownTimer timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (currentPage == index) {
                    dataText.setVisibility(View.GONE);
                }
            }
        };
        timer.start();

    }

    /**
     * The background is only redrawn when the given page is the one on screen; other pages just
     * reload nothing.
     */
    public void refreshWeatherIcon(int pageIndex) {
        if (viewPager != null && pageIndex == viewPager.getCurrentItem()) {
            cities = CityManageSQL.findAllData();
            WeatherUiHelper.setWeatherBackground(cities.get(pageIndex).getWeatherState(), HomeFragment.this.weatherImage);
        }
        locationView.setVisibility(View.GONE);


    }

    /**
     * Opened with request code 12. The location button is shown again so the user can retry
     * locating through requestLocationPermission.
     */
    public void openAddCity() {
        try {
            Intent intent = new Intent(getActivity(), AddCityActivity.class);
            startActivityForResult(intent, 12);
            locationView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getActivity() != null) {
            // Results are forwarded to PermissionHelper, which delivers them to the callbacks
            // passed to requestPermissions above.
            PermissionHelper.instance.handleRequestResult(getActivity(), requestCode, permissions, grantResults);
        }

    }

}
