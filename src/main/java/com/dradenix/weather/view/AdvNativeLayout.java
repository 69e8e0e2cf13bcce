/*
 * Hosts two ad areas from one inflated layout, a big-picture container and a left-right-picture
 * container, plus a divider line both share. loadAdForType picks the slot and the container by
 * type and asks AdHolder for one express ad, sized to the screen width less 10. When the ad loads,
 * its express view is moved into the chosen container. The ad's shown, closed, render-failed and
 * load-failed callbacks toggle the shared line. Every load casts the context to Activity, so this
 * view must live in an Activity.
 */
package com.dradenix.weather.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.dradenix.weather.R;
import com.ads.AdHolder;
import com.ads.AdListener;
import com.ads.AdSlot;
import com.ads.ScreenUtils;

import java.util.List;

/**
 * 原生广告布局
 */
public class AdvNativeLayout extends FrameLayout {
    /**
     * 显示大图
     */
    public static final int TYPE_PRIMARY = 0;
    /**
     * 显示左右图
     */
    public static final int TYPE_SECONDARY = 1;
    private FrameLayout leftRightPicContainer;
    private FrameLayout bigPicContainer;
    /**
     * Shared by both branches of loadAdForType, so on one instance the latest callback from either
     * load decides whether the line is visible.
     */
    private View lineView;

    public AdvNativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public AdvNativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvNativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.adv_native_layout, this, false);
        leftRightPicContainer = contentView.findViewById(R.id.fl_left_right_pic);
        bigPicContainer = contentView.findViewById(R.id.fl_big_pic);
        lineView = contentView.findViewById(R.id.v_line);
        addView(contentView);
    }

    /**
     * Only TYPE_PRIMARY selects the big-picture branch; any other value, such as TYPE_SECONDARY or
     * 7, takes the left-right branch.
     */
    public void loadAdForType(int type) {
        if (type == TYPE_PRIMARY) {
            AdHolder adHolder = new AdHolder((Activity) getContext(), AdSlot.SLOT_PRIMARY);
            // The width is the screen width minus 10, cut to an int: 1080 becomes 1070.0F and then
            // 1070. A height of 0 is passed as it is.
            adHolder.setExpressSize((int) (ScreenUtils.getScreenWidth(getContext()) - 10.0F), 0);
            adHolder.loadAd((Activity) getContext(), 1, new AdListener() {
                @Override
                public void onExpressAdLoaded(GMNativeAd ad, int count) {
                    // The null checks skip drawing when no ad arrives; otherwise the container is
                    // made visible before its content is swapped.
                    if (ad != null && bigPicContainer != null) {
                        bigPicContainer.setVisibility(VISIBLE);
                        View adView = ad.getExpressView();
                        // The dislike callback is only set when the ad supports it. Picking a
                        // reason in the dislike dialog hides the whole container.
                        if (ad.hasDislike()) {
                            ad.setDislikeCallback((Activity) bigPicContainer.getContext(), new GMDislikeCallback() {
                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onRefuse() {

                                }

                                @Override
                                public void onSelected(int position, @Nullable String value) {
                                    bigPicContainer.setVisibility(GONE);
                                }
                            });
                        }
                        // The express view is detached from any earlier parent before it is added,
                        // because an Android view can have only one parent and addView throws
                        // otherwise. removeAllViews drops a previously shown ad, so only one stays
                        // in the container.
                        ScreenUtils.removeFromParent(adView);
                        bigPicContainer.removeAllViews();
                        bigPicContainer.addView(adView);
                    }
                }

                @Override
                public void onAdLoadSuccess(List<GMNativeAd> list) {

                }

                @Override
                public void onAdClick(GMNativeAd ad, int count) {

                }

                @Override
                public void onAdShown(GMNativeAd ad, int count) {
                    // The divider appears once the ad reports it was shown and hides on close or
                    // on any failure. A dislike choice hides the container but leaves the line as
                    // it is.
                    lineView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed(GMNativeAd ad, int count) {
                    lineView.setVisibility(View.GONE);
                }

                @Override
                public void onRenderFailed(GMNativeAd ad, String message, int code, int count) {
                    lineView.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(int code, String message) {
                    lineView.setVisibility(View.GONE);
                }
            });
        } else {
            // Same flow as the primary branch, using the secondary slot and the left-right
            // container.
            AdHolder adHolder = new AdHolder((Activity) getContext(), AdSlot.SLOT_SECONDARY);
            adHolder.setExpressSize((int) (ScreenUtils.getScreenWidth(getContext()) - 10.0F), 0);
            adHolder.loadAd((Activity) getContext(), 1, new AdListener() {
                @Override
                public void onExpressAdLoaded(GMNativeAd ad, int count) {
                    if (ad != null && leftRightPicContainer != null) {
                        leftRightPicContainer.setVisibility(VISIBLE);
                        View adView = ad.getExpressView();
                        if (ad.hasDislike()) {
                            ad.setDislikeCallback((Activity) leftRightPicContainer.getContext(), new GMDislikeCallback() {
                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onRefuse() {

                                }

                                @Override
                                public void onSelected(int position, @Nullable String value) {
                                    leftRightPicContainer.setVisibility(GONE);
                                }
                            });
                        }
                        // Same detach, clear and add order as the primary branch, so a reloaded ad
                        // replaces the old one here too.
                        ScreenUtils.removeFromParent(adView);
                        leftRightPicContainer.removeAllViews();
                        leftRightPicContainer.addView(adView);
                    }
                }

                @Override
                public void onAdLoadSuccess(List<GMNativeAd> list) {

                }

                @Override
                public void onAdClick(GMNativeAd ad, int count) {

                }

                @Override
                public void onAdShown(GMNativeAd ad, int count) {
                    lineView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed(GMNativeAd ad, int count) {
                    lineView.setVisibility(View.GONE);
                }

                @Override
                public void onRenderFailed(GMNativeAd ad, String message, int code, int count) {
                    lineView.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(int code, String message) {
                    lineView.setVisibility(View.GONE);
                }
            });
        }
    }
}
