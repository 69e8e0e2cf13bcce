/*
 * Insets every grid cell by 4 dp on all four sides, so neighbouring cells end up 8 dp apart and
 * the outer edge keeps 4 dp.
 */
package com.ads;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Even space around each cell of a grid. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Converted from the view's own context on each call, so the pixel gap follows that
        // screen's density.
        int space = DensityUtils.dp2px(view.getContext(), 4);
        outRect.set(space, space, space, space);
    }
}
