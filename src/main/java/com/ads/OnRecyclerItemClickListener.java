package com.ads;

import com.yanzhenjie.recyclerview.OnItemClickListener;

/** Told a row of a SwipeRecyclerView was tapped. */
public interface OnRecyclerItemClickListener extends OnItemClickListener {
}
