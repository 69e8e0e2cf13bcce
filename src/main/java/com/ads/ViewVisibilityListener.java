/*
 * Pair of callbacks, each given the view, for when that view is shown or hidden.
 */
package com.ads;

import android.view.View;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface ViewVisibilityListener {

  void onShow(View view);

  void onHide(View view);
}
