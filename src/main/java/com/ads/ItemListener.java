package com.ads;

import androidx.annotation.Nullable;

/**
 * Both callbacks accept null arguments.
 */
public interface ItemListener {
	void onSuccess(@Nullable Failure failure);

	void onFailure(@Nullable Success success);
}
