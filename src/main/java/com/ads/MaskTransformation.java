/*
 * Glide bitmap transformation that applies a drawable resource as a mask. After copyPixels, the
 * mask is drawn over the full bitmap, and then the source is drawn with SRC_IN on top. equals,
 * hashCode and the disk-cache key all come from maskId, so two instances with the same mask share
 * cache entries.
 */
package com.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class MaskTransformation extends BaseBitmapTransformation {
    private static final String ID = "jp.wasabeef.glide.transformations.MaskTransformation.1";
    private static final int VERSION = 1;

    /**
     * Shared by all instances. SRC_IN keeps the drawn source only where the canvas already has
     * alpha, scaled by that alpha.
     */
    private static final Paint maskPaint;

    static {
        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    private final int maskId;

    public MaskTransformation(int maskId) {
        super();
        this.maskId = maskId;
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // The result has the input's size; outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Drawable mask = context.getDrawable(maskId);

        copyPixels(toTransform, bitmap);
        Canvas canvas = new Canvas(bitmap);
        // These bounds stretch the mask over the whole bitmap, whatever its intrinsic size.
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);
        canvas.drawBitmap(toTransform, 0, 0, maskPaint);

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaskTransformation && ((MaskTransformation) o).maskId == maskId;
    }

    @Override
    public int hashCode() {
        // Equal maskIds give equal hashes, which keeps this consistent with equals.
        return ID.hashCode() + maskId * 10;
    }

    @Override
    public String toString() {
        return "MaskTransformation(maskId=" + maskId + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID prefix keeps this key apart from other transformations, and maskId gives each
        // mask its own entry.
        messageDigest.update((ID + maskId).getBytes(Key.CHARSET));
    }
}
