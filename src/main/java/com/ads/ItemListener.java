/*
 * Callback pair for an item outcome; either argument may be null.
 */
package com.ads;

import androidx.annotation.Nullable;

public interface ItemListener {
	void onSuccess(@Nullable Success success);

	void onFailure(@Nullable Failure failure);
}
