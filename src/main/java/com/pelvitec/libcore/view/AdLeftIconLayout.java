/*
 * Supplies an ad view variant whose only difference from BaseAdLayout is the layout resource id it
 * reports. The three constructors hand their arguments straight to the base class, which decides
 * when and how that id is used.
 */
package com.pelvitec.libcore.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.BaseAdLayout;
import com.pelvitec.libcore.R;

/**
 * <p>
 * 左图标广告样式
 */
public class AdLeftIconLayout extends BaseAdLayout {

    public AdLeftIconLayout(@NonNull Context context) {
        super(context);
    }

    public AdLeftIconLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context,attributeSet);
    }

    public AdLeftIconLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context,attributeSet,defStyleAttr);
    }


    @Override
    public int getLayoutId() {
        // This id is the sole customization point, so pointing it at another layout changes this
        // variant without touching any other code.
        return R.layout.gdt_adv_left_icon_layout;
    }
}
