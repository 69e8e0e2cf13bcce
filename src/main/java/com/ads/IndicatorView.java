/*
 * A small dot in a pager's indicator row, drawn as a circle whose colour follows the view's
 * selected state.
 */
package com.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

/** One page's dot: white when its page is selected, faint otherwise. */
public class IndicatorView extends android.view.View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context) {
        super(context);
        int size = DensityUtils.dp2px(context, 6);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // Half a dot of margin on each side: a 6dp dot with 3dp margins takes 12dp per step.
        params.setMargins(size / 2, 0, size / 2, 0);
        setLayoutParams(params);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An alpha of 0x66 makes the unselected dots about 40% opaque white.
        paint.setColor(isSelected() ? Color.WHITE : Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
