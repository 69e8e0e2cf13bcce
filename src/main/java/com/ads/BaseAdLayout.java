/*
 * Frame layout that fills itself with one native ad. showAd asks a NativeAdLoader for a single ad
 * of the left-icon slot. When the ad arrives, the layout replaces its children with the subclass's
 * layout, sets the ad title and binds the ad to the container, with the icon as the one view in
 * the list. When no ad comes, the layout is emptied, so it shows nothing.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvitec.libcore.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * A native ad slot: showAd loads a GDT native ad and shows it in the subclass's layout (getLayoutId:
 * a NativeAdContainer ad_container with the ad's icon iv_icon and title tv_title).
 */
public abstract class BaseAdLayout extends FrameLayout {

    public BaseAdLayout(@NonNull Context context) {
        super(context);
    }

    public BaseAdLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseAdLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public abstract int getLayoutId();

    public void showAd(Activity activity) {
        // The listener captures this loader, so bindAd runs on the same loader that fetched the
        // ad.
        NativeAdLoader loader = new NativeAdLoader(activity, AdSlot.SLOT_LEFT_ICON);
        loader.loadAd(1, new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                NativeUnifiedADData ad = ads.get(0);
                // Clears any earlier ad, so repeated showAd calls leave only the newest one.
                removeAllViews();
                // With attachToRoot true, inflate returns this layout itself, so the ids below are
                // looked up among its new children.
                View content = LayoutInflater.from(getContext()).inflate(getLayoutId(), BaseAdLayout.this, true);
                ((TextView) content.findViewById(R.id.tv_title)).setText(ad.getTitle());
                FrameLayout.LayoutParams logo = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
                loader.bindAd(ad, getContext(), content.findViewById(R.id.ad_container), logo,
                        Collections.singletonList(content.findViewById(R.id.iv_icon)), null);
            }

            @Override
            public void onNoAD(AdError error) {
                removeAllViews();
            }
        });
    }
}
