// Stand-in for the GroMore splash ad (bytedance msdk, not served). A load takes 300 ms and fails
// when the phone is offline. The shown ad is a plain placeholder: a coloured panel saying "AD"
// (a tap on it is a click) with a "Skip" button that counts down 5 seconds; at zero the ad closes
// by itself (dismiss), and a tap on the button closes it at once (skip).
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private static final long FETCH_MILLIS = 300;
    private static final int SHOW_SECONDS = 5;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;
    private GMAdSlotSplash slot;
    private boolean loaded;
    private View adView;
    private TextView skipButton;
    private int secondsLeft;

    /**
     * adUnitId is ignored here; the real SDK loads the splash ad of that unit.
     */
    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        this.slot = slot;
        handler.postDelayed(() -> {
            if (!online()) {
                callback.onSplashAdLoadFail(new AdError(AdError.ERROR_CODE_NETWORK_ERROR, "network unavailable"));
            } else {
                loaded = true;
                callback.onSplashAdLoadSuccess();
            }
        }, FETCH_MILLIS);
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            if (listener != null) listener.onAdShowFail(new AdError(-1, "no ad to show"));
            return;
        }
        FrameLayout panel = new FrameLayout(activity);
        panel.setBackgroundColor(Color.rgb(0x39, 0x49, 0xAB));
        TextView label = new TextView(activity);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setTextSize(48);
        panel.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        skipButton = new TextView(activity);
        skipButton.setTextColor(Color.WHITE);
        skipButton.setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
        skipButton.setPadding(32, 16, 32, 16);
        panel.addView(skipButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        panel.setOnClickListener(v -> listener.onAdClicked());
        skipButton.setOnClickListener(v -> {
            close();
            listener.onAdSkip();
        });
        adView = panel;
        container.addView(panel, new ViewGroup.LayoutParams(
                slot.getWidth() > 0 ? slot.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                slot.getHeight() > 0 ? slot.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT));
        secondsLeft = SHOW_SECONDS;
        skipButton.setText("Skip " + secondsLeft);
        listener.onAdShow();
        handler.postDelayed(this::tick, 1000);
    }

    private void tick() {
        if (--secondsLeft > 0) {
            skipButton.setText("Skip " + secondsLeft);
            handler.postDelayed(this::tick, 1000);
        } else {
            close();
            listener.onAdDismiss();
        }
    }

    private void close() {
        handler.removeCallbacksAndMessages(null);
        if (adView != null && adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
        adView = null;
    }

    public void destroy() {
        close();
    }

    private boolean online() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
