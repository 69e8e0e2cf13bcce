package com.ads;

import androidx.annotation.IdRes;

/**
 * Holds a view id hint for the expanded component.
 */
public interface ExpandableComponent extends ExpandableBase {
    void setExpandedComponentIdHint(@IdRes int viewId);

    @IdRes
    int getExpandedComponentIdHint();
}
