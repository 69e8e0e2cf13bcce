/*
 * Shows a single native banner ad inside an inflated frame whose ad container starts hidden.
 * loadAd asks NativeAdLoader for one banner-slot ad, and on success stores the list and calls
 * showAd. showAd draws the first ad's image, binds the ad with the image as its clickable view,
 * and schedules the container to hide after ten seconds. The close button hides the container at
 * any time. The view's context must be an Activity, because loadAd casts it.
 */
package com.dradenix.weather.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenix.weather.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.ads.AdSlot;
import com.ads.DensityUtils;
import com.ads.ImageLoader;
import com.ads.MainHandler;
import com.ads.NativeAdListener;
import com.ads.NativeAdLoader;
import com.ads.ShapeBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生横幅广告
 */
public class AdvNativeBannerLayout extends FrameLayout {

    private ImageView adImage;
    private ImageView closeButton;
    private NativeAdContainer adContainer;
    private NativeAdLoader adLoader;
    private List<NativeUnifiedADData> ads;

    public AdvNativeBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public AdvNativeBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvNativeBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 展示广告
     */
    private void showAd() {
        //设置广告外形
        new ShapeBuilder(getContext(), DensityUtils.dp2px(getContext(), 4))
                .build(false, false, false, false);
        // Layout params handed to bindAd: 20 by 7 dp, pinned to the bottom-right corner.
        FrameLayout.LayoutParams advLogoLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 7));
        advLogoLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // A null or empty list does nothing; otherwise only the first ad is used.
        if (ads != null && ads.size() > 0) {
            NativeUnifiedADData ad = ads.get(0);
            if (ad != null) {
                ad.resume();
                adContainer.setVisibility(View.VISIBLE);
                // The first URL of the image list wins, and the single image URL is used only when
                // that list is null or empty. With neither, the image view keeps whatever it
                // showed before.
                List<String> imageUrls = ad.getImgList();
                if (imageUrls != null && imageUrls.size() > 0) {
                    ImageLoader.with(getContext()).load(imageUrls.get(0)).into(adImage);
                } else if (!TextUtils.isEmpty(ad.getImgUrl())) {
                    ImageLoader.with(getContext()).load(ad.getImgUrl()).into(adImage);
                }

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adImage);
                adLoader.bindAd(ad, getContext(), adContainer, advLogoLayoutParams, clickableViews, null);
            }
            // Posted whenever the list is non-empty, even if the first ad is null. It hides the
            // container 10 s later (1000 × 10 = 10000 ms) whatever the user has done.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adContainer.setVisibility(View.GONE);
                }
            }, 1000 * 10);
        }
    }

    private void initView() {
        // Inflated without attaching and then added by hand, so the inflated root becomes this
        // layout's single child.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.adv_native_banner_layout, this, false);
        adImage = contentView.findViewById(R.id.iv_img);
        closeButton = contentView.findViewById(R.id.iv_ad_close);
        adContainer = contentView.findViewById(R.id.ad_container);
        adContainer.setVisibility(View.GONE);
        addView(contentView);
        initCloseButton();
    }

    private void initCloseButton() {
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adContainer.setVisibility(View.GONE);
            }
        });
    }

    public void loadAd() {
        adLoader = new NativeAdLoader((Activity) getContext(), AdSlot.SLOT_BANNER);
        adLoader.loadAd(1, new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                ads = list;
                showAd();
            }

            // When no ad is returned, the container stays hidden as initView left it.
            @Override
            public void onNoAD(AdError adError) {

            }
        });
    }
}
