package com.ads;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

/** Told how the rows of a SwipeRecyclerView are dragged: onItemMove moves one over another. */
public interface ViewHolderCallback extends OnItemMoveListener {

    /**
     * Decides whether currentDragHolder may be dropped over holderFrom.
     */
    default boolean canDropOver(RecyclerView.ViewHolder currentDragHolder,RecyclerView.ViewHolder holderFrom) {
        return true;
    }

    void onItemClear(RecyclerView.ViewHolder viewHolder);

    @Override
    default void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
    }
}
