package com.ads;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {

    /**
     * Decides whether currentDragHolder may be dropped over holderFrom.
     */
    boolean canDropOver(RecyclerView.ViewHolder currentDragHolder,RecyclerView.ViewHolder holderFrom);

    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
