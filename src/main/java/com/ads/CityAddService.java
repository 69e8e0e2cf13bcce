/*
 * Stores cities as LitePal rows keyed by city code and loads their weather over HTTP with OkHttp.
 * add only stores and announces the city. addCity stores it, then calls requestCity, whose
 * response writes the weather state and temperature into that same row before the caller is told.
 * Network work runs on OkHttp's threads, and every callback is handed to MainHandler so it runs on
 * the main thread. One shared instance and one OkHttpClient serve every request.
 */
package com.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dradenix.weather.R;
import com.dradenix.weather.bean.CityInfo;
import com.dradenix.weather.bean.CityManageSQL;
import com.dradenix.weather.bean.Weather;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

/**
 * Adds cities to the stored ones and fetches a city's weather from the weather source (the base
 * URL that the weather_base_url setting names; GET weather?cityCode=...). Each stored city's row
 * keeps its latest weather state and temperature; the weather tab is told of an added city by
 * the event "add". Results reach the callbacks on the main thread.
 */
public class CityAddService {

    /** Told the outcome of an add or of a weather request. */
    public interface CityAddCallback<T> {
        /**
         * Empty defaults let a listener override only the outcomes it needs; an outcome it does
         * not override is dropped.
         */
        default void onAddSuccess(Object result) {
        }

        default void onAddFailure(String message) {
        }

        default void onWeatherLoaded(T weather) {
        }
    }

    /** Told the outcome of addCity. */
    public interface CityAddCallbacks {
        /**
         * addCity passes the loaded Weather object here, not the CityInfo.
         */
        void onSuccess(Object data);

        /**
         * Receives the network exception's message or the body of a failed reply.
         */
        void onFailure(String reason);

        void onWeatherData(WeatherData weatherData);
    }

    /**
     * The shared instance; the package-private constructor also lets CityAddManager extend the
     * class.
     */
    private static final CityAddService instance = new CityAddService();
    /**
     * One client for every request, so its connection pool and threads are reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    CityAddService() {
    }

    public static CityAddService getInstance() {
        return instance;
    }

    /** Stores city (the weather tab shows it at once; its page fetches the weather). */
    public void add(CityInfo city, FragmentActivity activity, CityAddCallback callback) {
        // The city is stored before the event goes out, so a listener that reloads the stored
        // cities on "add" already finds it.
        store(city);
        EventBusHolder.getInstance().post("add");
        // The callback gets the CityInfo itself and is called at once on the caller's thread, with
        // no network reply awaited.
        callback.onAddSuccess(city);
    }

    /** Stores city and fetches its weather, so its row shows it; a new city whose weather fails is not kept. */
    public void addCity(CityInfo city, Activity activity, CityAddCallbacks callbacks) {
        // This is recorded before store because store creates the row when it is missing. On
        // failure, only a row made by this call is deleted, so re-adding a known city never loses
        // it.
        boolean stored = CityManageSQL.queryCityManageSQL(city.getCode()) != null;
        store(city);
        // requestCity is given null for the activity, which it does not use.
        requestCity(city.getCode(), null, new CityAddCallback<Weather>() {
            @Override
            public void onWeatherLoaded(Weather weather) {
                // requestCity has already written the weather into the row by this point, so the
                // "add" listeners see the temperature.
                EventBusHolder.getInstance().post("add");
                callbacks.onSuccess(weather);
            }

            @Override
            public void onAddFailure(String message) {
                // The row is deleted by city code, the same key that store used.
                if (!stored) LitePal.deleteAll(CityManageSQL.class, "cityCode = ?", city.getCode());
                callbacks.onFailure(message);
            }
        });
    }

    /**
     * saveOrUpdate with the cityCode condition keeps one row per code: it updates the matching
     * row, or inserts a row when none matches.
     */
    private void store(CityInfo city) {
        CityManageSQL row = new CityManageSQL();
        row.setCityCode(city.getCode());
        row.setCity(city.getName());
        row.setProvince(city.getProvince());
        row.saveOrUpdate("cityCode = ?", city.getCode());
    }

    /** Fetches the weather of the city with that code and keeps its state in the city's row. */
    public void requestCity(String cityCode, FragmentActivity activity, CityAddCallback<Weather> callback) {
        // The path is joined to the base URL with no separator, so the base must end with its own
        // slash. The code is inserted unencoded.
        Request request = new Request.Builder()
                .url(AppContext.getContext().getString(R.string.weather_base_url) + "weather?cityCode=" + cityCode)
                .build();
        // enqueue runs the call on OkHttp's dispatcher thread, so both methods below run there and
        // not on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure callback gets the exception's message, which may be null.
                MainHandler.getInstance().post(() -> callback.onAddFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whole before success is checked, so the text of an error reply
                // can be passed on as the failure message.
                String body = response.body().string();
                // A non-2xx status and JSON that maps to null both end as failures.
                Weather weather = response.isSuccessful() ? new JsonHelper().fromJson(body, Weather.class) : null;
                if (weather == null) {
                    MainHandler.getInstance().post(() -> callback.onAddFailure(body));
                    return;
                }
                // The row is looked up again here, on the network thread. A city deleted in the
                // meantime is not updated, but its weather is still delivered.
                CityManageSQL row = CityManageSQL.queryCityManageSQL(cityCode);
                if (row != null) {
                    // weatherState takes the getImg value, which CityListAdapter turns into an
                    // icon.
                    row.setWeatherState(weather.getRealtime().getWeather().getImg());
                    row.setWendu(weather.getRealtime().getWeather().getTemperature());
                    row.saveOrUpdate("cityCode = ?", cityCode);
                }
                // This is posted last, after the row is saved, so main-thread code reads fresh
                // data.
                MainHandler.getInstance().post(() -> callback.onWeatherLoaded(weather));
            }
        });
    }
}
