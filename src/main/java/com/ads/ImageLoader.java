/*
 * Hands out Glide's RequestManager for a context, so image loading goes through one place.
 */
package com.ads;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Loads images into views: Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
