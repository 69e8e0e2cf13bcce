package com.ads;

import com.qq.e.ads.nativ.NativeADUnifiedListener;

/** Told the outcome of a NativeAdLoader's load: GDT's own listener. */
public interface NativeAdListener extends NativeADUnifiedListener {
}
