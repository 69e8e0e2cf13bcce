/*
 * Animatable alpha property for drawables, shared as the single instance ALPHA. From KitKat on it
 * reads and writes the drawable's own alpha. Older versions cannot read alpha back from a
 * drawable, so set records each value for get to return.
 */
package com.ads;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

  public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();

  /**
   * Weak keys let drawables be garbage collected without being removed here. The map is filled
   * only below KitKat.
   */
  private final WeakHashMap<Drawable, Integer> alphaByDrawable = new WeakHashMap<>();

  private DrawableAlphaProperty() {
    super(Integer.class, "drawableAlphaCompat");
  }

  @Nullable
  @Override
  public Integer get(@NonNull Drawable drawable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      return drawable.getAlpha();
    } else if (alphaByDrawable.containsKey(drawable)) {
      return alphaByDrawable.get(drawable);
    } else {
      // No alpha recorded yet: report fully opaque
      return 255;
    }
  }

  @Override
  public void set(@NonNull Drawable drawable, @NonNull Integer alpha) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      alphaByDrawable.put(drawable, alpha);
    }
    // Applied on every version; the map only keeps a copy for later reads.
    drawable.setAlpha(alpha);
  }
}
