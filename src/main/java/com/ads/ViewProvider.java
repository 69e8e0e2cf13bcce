/*
 * Supplies a View together with its selected and attached state.
 */
package com.ads;

import android.view.View;

public interface ViewProvider {

	boolean isSelected();

	boolean isAttached();

	View getView();
}
