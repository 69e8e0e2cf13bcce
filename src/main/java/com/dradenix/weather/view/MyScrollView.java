/*
 * Forwards every scroll change to one optional listener, passing the new and the previous
 * horizontal and vertical offsets.
 */
package com.dradenix.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that tells its listener each time it scrolls. */
public class MyScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(MyScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener listener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChange(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first; with no listener set, the change is simply not reported.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onScrollChange(this, l, t, oldl, oldt);
    }
}
