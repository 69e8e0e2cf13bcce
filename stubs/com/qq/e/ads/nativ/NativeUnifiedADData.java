// Stand-in for Tencent's GDT ad SDK (not served): one native ad, a plain placeholder with a title
// and no images. Binding it to a container puts the "AD" logo there and makes the given views
// report clicks.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData {

    public String getTitle() {
        return "AD";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public String getImgUrl() {
        return null;
    }

    public void resume() {
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        TextView logo = new TextView(context);
        logo.setText("AD");
        logo.setTextSize(8);
        logo.setTextColor(Color.WHITE);
        logo.setBackgroundColor(Color.DKGRAY);
        container.addView(logo, logoParams);
        // A click is only logged here; the real SDK reports it to the ad's event listener and
        // opens the ad.
        for (View view : clickViews) view.setOnClickListener(v -> Log.i("NativeUnifiedADData", "ad clicked"));
    }
}
