/*
 * Glide transformation base. It turns SIZE_ORIGINAL into the source bitmap's own size, passes the
 * bitmap and Glide's bitmap pool to the subclass's transform, and wraps any new bitmap in a pooled
 * BitmapResource.
 */
package com.ads;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide transformation of bitmaps: a subclass draws the result, taking its bitmap from Glide's
 * pool.
 */
public abstract class BaseBitmapTransformation implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                            int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // SIZE_ORIGINAL asks for the source size. A 400 by 300 source requested at SIZE_ORIGINAL
        // in both directions is handed on as 400 by 300.
        int width = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, width, height);
        // When the subclass returns the same bitmap, the original resource is returned and stays
        // as it was. Only a new bitmap gets a resource of its own, tied to the pool.
        return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, pool);
    }

    protected abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                        @NonNull Bitmap toTransform, int outWidth, int outHeight);

    /**
     * Carries the density of {@code src} over to {@code dst}, so both show at one size; the
     * pixels are left for the subclass to draw.
     */
    protected void copyPixels(Bitmap src, Bitmap dst) {
        dst.setDensity(src.getDensity());
    }
}
