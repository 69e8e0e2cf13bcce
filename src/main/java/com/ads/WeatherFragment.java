/*
 * Shows one city's weather page inside a parent HomeFragment, alongside several ad slots. initView
 * binds views from rootView, reads the city code and list index from the arguments, and sets up
 * the scroll listener and a hidden rain effect. When the page is shown it requests the city's
 * weather with itself as callback; onWeatherLoaded reports publish times to the parent, loads ads
 * and calls bindWeather. bindWeather saves the weather as JSON in the city's database row and
 * fills the text, image, chart and index views, and loadFromCache reads that JSON back by the same
 * index. Scrolling fades the title bar and shade in step with the offset.
 */
package com.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.dradenix.weather.R;
import com.dradenix.weather.bean.CityManageSQL;
import com.dradenix.weather.bean.Weather;
import com.dradenix.weather.view.AdvNativeBannerLayout;
import com.dradenix.weather.view.AdvNativeLayout;
import com.dradenix.weather.view.CustomLineChart;
import com.dradenix.weather.view.DynamicWeatherView;
import com.dradenix.weather.view.HalfAMonthWeather;
import com.dradenix.weather.view.MyScrollView;
import com.dradenix.weather.view.WeatherIndexUtils;
import com.pelvitec.libcore.view.AdLeftIconLayout;

import java.util.Date;

public class WeatherFragment extends PageItem implements CityAddService.CityAddCallback<Weather>, MyScrollView.OnScrollChangeListener {

    public AdvNativeLayout advNativeLeftIconLayout;
    public AdvNativeLayout advNativeLeftIcon2Layout;
    public AdvNativeLayout advNativeBigLayout;
    public AdvNativeBannerLayout advNativeBanner;


    public TextView weatherState1Text;
    public TextView weatherState2Text;
    public TextView temperatureRange1Text;
    public TextView temperatureRange2Text;
    public TextView tucaoText;
    public DynamicWeatherView dynamicWeatherView;
    public LinearLayout weatherLinearLayout;
    public TextView titleBarText;
    public TextView qualityText;
    public AdLeftIconLayout advIconLayout;
    public TextView temperatureText;
    public ImageView qualityImage;
    public TextView bigTemperatureText;
    public TextView temperatureStateText;
    public TextView synopsisText;
    public TextView friendlyPromoteText;
    public CustomLineChart chart;
    public TextView speedHintText;
    public WeatherIndexUtils weatherIndexUtils;
    public HalfAMonthWeather halfAMonthWeather;
    public TextView hintText;
    public LottieAnimationView bgAnimation;
    public ImageView todayImage;
    public ImageView tomorrowImage;
    public MyScrollView scrollView;
    public TextView progressText;
    public ImageView currentWeatherImage;
    public RelativeLayout shadeLayout;
    /**
     * The last fade percentage from the middle range; offsets at or past half the screen reuse it.
     */
    public int lastAlphaPercent = 0;
    /**
     * Position of this city in both the CityManageSQL row list and the parent's cities list, taken
     * from the "Index" argument.
     */
    private int index;
    /**
     * Passed to requestCity when the page is shown.
     */
    private String cityCode;
    /**
     * Starts at 0. onSessionReset sets it to -1 so the next onWeatherLoaded skips
     * showPublishTime.
     */
    private long lastUpdateTime;


    /**
     * Every view field stays null until initView calls this, and bindWeather checks
     * temperatureText to detect that state.
     */
    private void bindViews() {
        titleBarText = rootView.findViewById(R.id.tv_titlebar);
        dynamicWeatherView = rootView.findViewById(R.id.dynamic_weather_view);
        weatherLinearLayout = rootView.findViewById(R.id.linearLayout);

        temperatureText = rootView.findViewById(R.id.tv_temperature);
        qualityText = rootView.findViewById(R.id.tv_quality);
        speedHintText = rootView.findViewById(R.id.tv_speed_hint);
        progressText = rootView.findViewById(R.id.tv_progress);
        bigTemperatureText = rootView.findViewById(R.id.tv_big_temperature);
        temperatureStateText = rootView.findViewById(R.id.tv_temperature_state);
        synopsisText = rootView.findViewById(R.id.tv_synopsis);
        friendlyPromoteText = rootView.findViewById(R.id.tv_friendly_promote);
        temperatureRange1Text = rootView.findViewById(R.id.tv_temperature_range_1);
        temperatureRange2Text = rootView.findViewById(R.id.tv_temperature_range_2);
        weatherState1Text = rootView.findViewById(R.id.tv_weather_state_1);
        weatherState2Text = rootView.findViewById(R.id.tv_weather_state_2);
        chart = rootView.findViewById(R.id.cc_chart);
        hintText = rootView.findViewById(R.id.tv_hint);
        qualityImage = rootView.findViewById(R.id.iv_quality_img);

        shadeLayout = rootView.findViewById(R.id.ll_shade_layout);

        weatherIndexUtils = rootView.findViewById(R.id.weather_utils);
        halfAMonthWeather = rootView.findViewById(R.id.weather);

        tucaoText = rootView.findViewById(R.id.tv_tucao);
        bgAnimation = rootView.findViewById(R.id.img_bg1);

        scrollView = rootView.findViewById(R.id.sv_scroll_view);

        todayImage = rootView.findViewById(R.id.iv_today);
        tomorrowImage = rootView.findViewById(R.id.iv_tomorrow);

        currentWeatherImage = rootView.findViewById(R.id.iv_current_weather);

        advIconLayout = rootView.findViewById(R.id.adv_icon_layout);

        advNativeLeftIconLayout  =  rootView.findViewById(R.id.adv_native_layout_left_icon);
        advNativeLeftIcon2Layout  =  rootView.findViewById(R.id.adv_native_layout_left_icon_2);
        advNativeBigLayout  =  rootView.findViewById(R.id.adv_native_layout_big);
        advNativeBanner =  rootView.findViewById(R.id.adv_native_banner);


    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void initView() {
        // Binding comes first so scrollView is non-null when the listener is attached below.
        bindViews();

        // The arguments must carry a "cityCode" string and an "Index" int; with no arguments,
        // bundle is null and getString throws.
        Bundle bundle = getArguments();
        cityCode = bundle.getString("cityCode");
        index = bundle.getInt("Index");

        initData();

        scrollView.setOnScrollChange(this);

        // The rain effect is built once, only when an activity is attached, then hidden;
        // bindWeather toggles its visibility per result.
        if (getActivity() != null)
            dynamicWeatherView.setType(new WeatherEffect(getActivity(), dynamicWeatherView, "暴雨"));
        dynamicWeatherView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onWeatherLoaded(Weather weather) {
        // Any throwable, such as a failed cast of the parent or an index past the end of its
        // cities list, is printed and the rest of the update is skipped.
        try {
            HomeFragment homeFragment = ((HomeFragment) getParentFragment());
            if (homeFragment != null)
                homeFragment.refreshWeatherIcon(index);

            // -1, set after a session reset, skips the publish-time notice. The city name is
            // passed only for the default address.
            if (lastUpdateTime != -1 && homeFragment != null)
                homeFragment.showPublishTime(lastUpdateTime, new Date().getTime(), homeFragment.cities.get(index).isDefaultAddress() ? homeFragment.cities.get(index).getCity() : "", index);
            // The previous time is read above before this overwrite, so the parent receives both
            // the previous and the current load time.
            lastUpdateTime = new Date().getTime();

            // Ads are reloaded on every weather result, before the views are filled.
            loadAds();
            bindWeather(weather);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onScrollChange(MyScrollView scrollView, int l, int t, int oldl, int oldt) {
        // The title bar and shade darken over the first half of the screen height
        int halfScreen = screenHeight / 2;

        // At the top the title bar is fully clear while the shade keeps alpha 1 of 255; with a
        // positive halfScreen, a negative offset matches no branch and leaves the colours as they
        // were.
        if (t == 0) {
            titleBarText.setBackgroundColor(Color.argb(0, 0, 0, 0));
            shadeLayout.setBackgroundColor(Color.argb(1, 0, 0, 0));

        } else if (t > 0 && t < halfScreen) {
            // Worked example: with screenHeight 2000, halfScreen is 1000. t = 250 gives 25%, and an
            // alpha of 25 * 8 / 5 = 40. The largest value, 99%, gives alpha 158.
            int alphaPercent = t * 100 / halfScreen;
            if (alphaPercent < 0) return;
            if (alphaPercent != lastAlphaPercent) {
                // Remembered for the branch that handles offsets past half the screen.
                lastAlphaPercent = alphaPercent;
            }
            titleBarText.setBackgroundColor(Color.argb(alphaPercent * 8 / 5, 0, 0, 0));
            shadeLayout.setBackgroundColor(Color.argb(alphaPercent * 8 / 5, 0, 0, 0));

        } else if (t >= halfScreen) {
            // The last middle-range value is held: if it was 99% the alpha stays 158, and if no
            // middle offset has been seen yet it stays 0.
            titleBarText.setBackgroundColor(Color.argb(lastAlphaPercent * 8 / 5, 0, 0, 0));
            shadeLayout.setBackgroundColor(Color.argb(lastAlphaPercent * 8 / 5, 0, 0, 0));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void loadFromCache() {
        // The row is chosen by list position, so index must follow the order findAllData returns;
        // a position past the end throws.
        CityManageSQL cityManageSQL = CityManageSQL.findAllData().get(index);
        Weather weather = new JsonHelper().fromJson(cityManageSQL.getJson(), Weather.class);
        // A null parse result hides the page content; a later bindWeather makes it visible again.
        if (weather == null) scrollView.setVisibility(View.GONE);
        else {
            // Binding cached data also writes the same JSON back to the row.
            bindWeather(weather);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    public void onStateChange(String state) {

        // The state value is ignored; any state change just reloads the ads.
        loadAds();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onSessionReset() {
        // Set before reloadWeather so that the load it starts already sees the flag.
        lastUpdateTime = -1;
        reloadWeather();

    }

    @Override
    public void onPageShown(@NonNull WeatherData data) {
        // The fragment handles the results of this request in onWeatherLoaded; the data argument
        // is not used.
        CityAddManager.getInstance().requestCity(cityCode, getActivity(), this);

        advIconLayout.showAd(getActivity());

        // Both left-icon slots load type 1 and the big slot type 0.
        advNativeLeftIconLayout.loadAdForType(1);
        advNativeLeftIcon2Layout.loadAdForType(1);
        advNativeBigLayout.loadAdForType(0);
        advNativeBanner.loadAd();

    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void bindWeather(Weather weather) {
        // Returns before saving, so a result arriving before the views are bound is neither stored
        // nor shown.
        if (weather == null || temperatureText == null) return;
        // The row is found by index but saved back under its own cityCode.
        CityManageSQL cityManageSQL = CityManageSQL.findAllData().get(index);

        // The JSON is stored so that the page can show it again when the source is out of reach.
        cityManageSQL.setJson(new JsonHelper().toJson(weather));
        cityManageSQL.saveOrUpdate("cityCode = ?", cityManageSQL.getCityCode());

        scrollView.setVisibility(View.VISIBLE);

        // Weather entry 1 feeds today's views and entry 2 tomorrow's; a list with fewer than three
        // entries throws here or below.
        setText(temperatureText, weather.getWeather().get(1).getAqi());

        setText(qualityText, WeatherUiHelper.getAqiLevelByValue(weather.getPm25().getAqi()));

        qualityImage.setImageDrawable(WeatherUiHelper.getHomeQualityIcon(weather.getPm25().getAqi(), context));

        // Hourly entry 0 supplies the current temperature, condition text, rain check and icon.
        setText(bigTemperatureText, weather.getHourly_forecast().get(0).getTemperature());

        setText(temperatureStateText, weather.getHourly_forecast().get(0).getInfo());

        setText(temperatureRange1Text, weather.getDayTemperatureRange());

        setText(temperatureRange2Text, weather.getTomorrowTemperatureRange());

        String dayState1 = weather.getWeather().get(1).getInfo().getDay().get(1);
        String nightState1 = weather.getWeather().get(1).getInfo().getNight().get(1);

        // Identical day and night states show once; otherwise they are joined with 转, so "A" and
        // "B" become "A转B".
        setText(weatherState1Text, dayState1.equals(nightState1) ? dayState1 : (dayState1 + "转" +
                nightState1));

        todayImage.setImageResource(WeatherUiHelper.getWeatherIconFromInfo(weather.getWeather().get(1).getInfo()));
        tomorrowImage.setImageResource(WeatherUiHelper.getWeatherIconFromInfo(weather.getWeather().get(2).getInfo()));
        String dayState2 = weather.getWeather().get(2).getInfo().getDay().get(1);
        String nightState2 = weather.getWeather().get(2).getInfo().getNight().get(1);

        setText(weatherState2Text, dayState2.equals(nightState2) ? dayState2 : (dayState2 + "转" +
                nightState2));

        setText(hintText, weather.getWeatherTips());


        // The cast requires the chart's parent to be a LinearLayout; the width is fixed at 1680
        // dp, converted to pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chart.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = DimenUtils.dpToPx(context, 1680.0F);
        chart.setLayoutParams(layoutParams);
        chart.setChartData(weather);

        // Example: direction "N", power "3" and humidity "60" give "N3  湿度60%  " followed by
        // today's range.
        setText(synopsisText, weather.getRealtime().getWind().getDirect() + weather.getRealtime().getWind().getPower() + "  湿度" + weather.getRealtime().getWeather().getHumidity() + "%  " + weather.getDayTemperatureRange());
        String weatherTip = WeatherUiHelper.getWeatherTip(weather);
        setText(friendlyPromoteText, weatherTip);
        tucaoText.setText(weatherTip);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) halfAMonthWeather.getLayoutParams();
        layoutParams2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The 1050 dp width and the 70 dp passed to setWeatherData stand in a 15 to 1 ratio.
        layoutParams2.width = DimenUtils.dpToPx(context, 1050.0F);
        halfAMonthWeather.setLayoutParams(layoutParams2);
        halfAMonthWeather.setWeatherData(weather, DimenUtils.dpToPx(context, 70.0F));

        weatherIndexUtils.bind(weather, scrollView);

        // The rain effect appears only when the current hourly condition contains 雨 (rain).
        if (weather.getHourly_forecast().get(0).getInfo().contains("雨"))
            dynamicWeatherView.setVisibility(View.VISIBLE);
        else
            dynamicWeatherView.setVisibility(View.GONE);
        WeatherUiHelper.bindWeatherAlert(progressText, speedHintText, weather);
        currentWeatherImage.setImageResource(WeatherUiHelper.getWeatherIcon(weather.getHourly_forecast().get(0).getImg()));

    }

}
