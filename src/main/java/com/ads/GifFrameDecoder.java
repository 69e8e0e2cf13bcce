/*
 * A Glide ResourceDecoder that turns a GifDecoder into a single Bitmap by taking its next frame
 * and wrapping it in a BitmapResource tied to the given pool.
 */
package com.ads;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * 自定义gif图片解析器，将解码出的帧作为普通bitmap对象返回
 */
public final class GifFrameDecoder implements ResourceDecoder<GifDecoder, Bitmap> {

    private final BitmapPool bitmapPool;

    public GifFrameDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull GifDecoder source, @NonNull Options options) {
        // Every source is accepted, whatever the options.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull GifDecoder source, int width, int height,
                                   @NonNull Options options) {
        // Each call advances the decoder by one frame. Width, height and options are ignored, so
        // the frame comes back at the decoder's own size.
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }

}
