// Stand-in for the GroMore banner ad (bytedance msdk, not served). A load takes 300 ms and fails
// until the SDK's config is loaded. The banner is a plain placeholder, a coloured strip saying
// "AD" (a tap is a click) with a close mark when the slot allows one; it reports its show when it
// is put on screen.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMBannerAdListener listener;
    private FrameLayout bannerView;

    /**
     * adUnitId is ignored, so every unit gives the same placeholder; the real SDK loads the ad set
     * up for that unit.
     */
    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        handler.postDelayed(() -> {
            if (!GMMediationAdSdk.configLoadSuccess()) {
                callback.onAdFailedToLoad(new AdError(-1, "config not loaded"));
                return;
            }
            bannerView = build(slot.isAllowShowCloseBtn());
            callback.onAdLoaded();
        }, 300);
    }

    private FrameLayout build(boolean closable) {
        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        // Always full width and 150 px tall, whatever size the slot asked for.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        TextView label = new TextView(activity);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.setOnClickListener(v -> listener.onAdClicked());
        if (closable) {
            TextView close = new TextView(activity);
            close.setText("×");
            close.setTextColor(Color.WHITE);
            close.setPadding(24, 8, 24, 8);
            close.setOnClickListener(v -> {
                destroy();
                listener.onAdClosed();
            });
            view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        bannerView = null;
    }
}
