// Stand-in for the GroMore ad SDK (bytedance msdk, not served): a native express ad. Its view is
// a plain placeholder, a coloured panel saying "AD" with a close mark; it reports its show when
// it is put on screen, a tap on it as a click, and a tap on the close mark as a dislike.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class GMNativeAd {
    private final FrameLayout view;
    private final TextView close;
    private GMNativeExpressAdListener listener;

    GMNativeAd(Context context, int width, int height) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0x00, 0x79, 0x6B));
        view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : 240));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 8, 24, 8);
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressView() {
        return view;
    }

    /**
     * Always true here; the real SDK reports whether the loaded ad offers a dislike.
     */
    public boolean hasDislike() {
        return true;
    }

    /**
     * The activity is ignored and a tap reports a fixed reason at once; the real SDK shows a
     * dislike dialog in that activity.
     */
    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        close.setOnClickListener(v -> {
            callback.onShow();
            callback.onSelected(0, "not interested");
        });
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }
}
