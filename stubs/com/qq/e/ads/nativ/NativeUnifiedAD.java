// Stand-in for Tencent's GDT ad SDK (not served): loads native ads for a placement. Once the SDK
// is started (GDTAdSdk.init), a load gives the ads asked for 300 ms later; before that it finds
// none.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    /**
     * posId is ignored; the real SDK loads ads for that placement.
     */
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new NativeUnifiedADData());
            listener.onADLoaded(ads);
        }, 300);
    }
}
