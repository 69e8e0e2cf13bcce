/*
 * Requests GDT native ads for one slot, and binds a loaded ad into its container.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/** Loads GDT native ads for a slot and binds one into its container. */
public class NativeAdLoader {
    private final Activity activity;
    private final String slot;

    public NativeAdLoader(Activity activity, String slot) {
        this.activity = activity;
        this.slot = slot;
    }

    public void loadAd(int count, NativeAdListener listener) {
        // Each call makes a new NativeUnifiedAD; count is the number of ads to request, and the
        // outcome goes to listener.
        new NativeUnifiedAD(activity, slot, listener).loadData(count);
    }

    /** Binds ad into container: its logo goes where logoParams say, and clickViews open it. */
    public void bindAd(NativeUnifiedADData ad, Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                       List<View> clickViews, List<View> customClickViews) {
        // bindAdToView makes clickViews the ad's click targets and places its logo according to
        // logoParams.
        ad.bindAdToView(context, container, logoParams, clickViews);
    }
}
