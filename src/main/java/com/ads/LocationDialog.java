/*
 * Shows a non-cancelable dialog that asks the Tencent location SDK for a position. It shows a
 * loading icon and a hint, then a success or failure icon and text, and hands the city name or a
 * failure message to the callback. The constructor creates the request and manager, onCreate lays
 * out the window and builds the listener, and show starts the updates. The listener stops updates
 * after its first result, and dismiss stops them too. The dialog never dismisses itself.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenix.weather.R;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.jetbrains.annotations.Nullable;

public class LocationDialog extends BaseDialog {

    /**
     * Gets at most one outcome for each started request, because the listener removes itself after
     * any result.
     */
    public interface LocationCallback {

        void onLocationSuccess(String cityName , TencentLocation location);
        void onLocationFailure(String message);
    }

    private LocationCallback callback;
    /**
     * Null until onCreate runs prepareLocation; show and dismiss pass it to the manager.
     */
    private TencentLocationListener locationListener = null;
    public TencentLocationManager locationManager = null;
    public TencentLocationRequest locationRequest = null;
    /**
     * Creates the request and manager at once, so both exist before onCreate or show use them.
     */
    public LocationDialog(@Nullable Activity context, LocationCallback callback) {
        super(context);
        this.callback = callback;
        initLocation(context);
    }

    private void setupDialog() {
        setCancelable(false);
        prepareLocation();
    }

    private void prepareLocation() {
        ImageView view = findViewById(R.id.icon);
        if (view != null) {
            ImageLoader.with(getContext()).asDrawable().load(R.drawable.small_location_loading).into(view);
        }
        TextView tvHint = findViewById(R.id.tv_hint);
        tvHint.setText("正在定位，请稍后...");

        locationRequest.setRequestLevel(4);
        locationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int code, String reason) {
                if (code == TencentLocation.ERROR_OK) {
                    // An OK code with a null or empty city is still reported as a failure.
                    if (!TextUtils.isEmpty(tencentLocation.getCity())) {
                        // Strip a trailing "市" from the city name
                        String city = tencentLocation.getCity().startsWith("市", tencentLocation.getCity().length() - 1) ? tencentLocation.getCity().substring(0, tencentLocation.getCity().length() - 1) : tencentLocation.getCity();
                        // The views are updated before the callback runs. Every branch then
                        // removes the listener, so later fixes are ignored.
                        updateStatus(true);
                        callback.onLocationSuccess(city , tencentLocation);
                        locationManager.removeUpdates(locationListener);
                    } else {
                        updateStatus(false);
                        callback.onLocationFailure("定位失败");
                        locationManager.removeUpdates(locationListener);
                    }
                }else {
                    // Any non-OK code takes this failure path with the same fixed message; the
                    // code and reason are not passed on.
                    updateStatus(false);
                    callback.onLocationFailure("定位失败");
                    locationManager.removeUpdates(locationListener);
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {

            }
        };
    }

    private void updateStatus(boolean success) {
        // A result that arrives after the dialog is hidden still reaches the callback but leaves
        // the views unchanged.
        if (!isShowing()) {
            return;
        }
        ImageView view = findViewById(R.id.icon);
        TextView textView = findViewById(R.id.tv_hint);
        if (success) {
            view.setImageResource(R.mipmap.im_location_success);
            textView.setText("定位成功");
            textView.setTextColor(Color.parseColor("#379bff"));
        } else {
            view.setImageResource(R.mipmap.im_location_failure);
            textView.setText("定位失败");
            textView.setTextColor(Color.parseColor("#fe5044"));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dismissing ends the request, so no later fix reaches the callback.
        locationManager.removeUpdates(locationListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupDialog runs, because its findViewById calls expect
        // the icon and hint views to exist.
        setContentView(R.layout.window_location_view);

        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dims what lies behind to half strength and stretches the window to full width. The zero
        // decor padding and transparent background let the layout draw edge to edge.
        attributes.dimAmount = 0.5f;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCancelable(false);
        setupDialog();
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, which builds the listener, so this call
        // must come before requestLocationUpdates.
        super.show();
        locationRequest.setRequestLevel(4);
        locationRequest.setAllowGPS(true);
        locationManager.requestLocationUpdates(locationRequest, locationListener);
    }

    /**
     * Public, and also called from the constructor, which passes its possibly null activity
     * through.
     */
    public void initLocation(Context context) {
        locationRequest = TencentLocationRequest.create();
        locationManager = TencentLocationManager.getInstance(context);
    }
}
