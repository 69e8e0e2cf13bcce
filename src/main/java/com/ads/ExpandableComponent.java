/*
 * Extends Material's ExpandableWidget with a settable, readable view-ID hint for the expanded
 * component.
 */
package com.ads;

import androidx.annotation.IdRes;

import com.google.android.material.expandable.ExpandableWidget;

public interface ExpandableComponent extends ExpandableWidget {
    void setExpandedComponentIdHint(@IdRes int viewId);

    @IdRes
    int getExpandedComponentIdHint();
}
