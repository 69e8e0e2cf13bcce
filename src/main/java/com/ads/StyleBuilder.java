/*
 * Collects text, icon, background, color, style, size, padding, elevation and typeface settings
 * through chained setters, and returns them through getters. The icon, minimum width and minimum
 * height are also passed to the SwipeMenuItem through setImage, setWidth and setHeight.
 */
package com.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.yanzhenjie.recyclerview.SwipeMenuItem;

/**
 * Fluent holder of style values; every setter returns this. Resource setters resolve through
 * context at call time, so later theme or configuration changes are not reflected. As a swipe
 * menu item it shows its background, icon and size.
 */
public class StyleBuilder extends SwipeMenuItem {

    private Context context;
    private String message;
    private Drawable icon;
    private Drawable background;
    private ColorStateList textColors;
    private int styleRes;
    private int minWidth;
    private int minHeight;
    private int padding;
    private int elevation;
    private Typeface typeface;

    /**
     * Sizes start as WRAP_CONTENT and padding as 0, but these defaults are not passed to setWidth
     * or setHeight. Message, icon, background, colors and typeface start null; style and elevation
     * start at 0.
     */
    public StyleBuilder(Context context) {
        super(context);
        this.minWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.minHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.padding = 0;
        this.context = context;
    }

    public StyleBuilder setMessageRes(@StringRes int resTextId) {
        // Resolves the string now; an unknown id throws Resources.NotFoundException.
        return this.setMessage(context.getString(resTextId));
    }

    public StyleBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public StyleBuilder setIconResource(@DrawableRes int resId) {
        return this.setIcon(ContextCompat.getDrawable(context, resId));
    }

    public StyleBuilder setIcon(Drawable icon) {
        this.icon = icon;
        // Copies the icon into the menu item's image, so the getter and the item show the same
        // drawable.
        setImage(icon);
        return this;
    }

    public StyleBuilder setBackgroundResource(@DrawableRes int resId) {
        return this.setBackground(ContextCompat.getDrawable(context, resId));
    }

    public StyleBuilder setBackgroundColorRes(@ColorRes int resColor) {
        return this.setBackgroundColor(ContextCompat.getColor(context, resColor));
    }

    public StyleBuilder setBackgroundColor(@ColorInt int color) {
        // A color becomes a plain ColorDrawable that replaces any drawable set earlier;
        // setBackground replaces it the same way.
        this.background = new ColorDrawable(color);
        return this;
    }

    public StyleBuilder setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public StyleBuilder setTextColor(@ColorInt int color) {
        // valueOf gives the same color for every view state.
        this.textColors = ColorStateList.valueOf(color);
        return this;
    }

    public StyleBuilder setTextColorRes(@ColorRes int res) {
        return this.setTextColor(ContextCompat.getColor(context, res));
    }

    /**
     * Stored as given; it stays 0 if this is never called.
     */
    public StyleBuilder setStyleRes(@StyleRes int styleRes) {
        this.styleRes = styleRes;
        return this;
    }

    public StyleBuilder setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        // The minimum also becomes the item's width.
        setWidth(minWidth);
        return this;
    }

    public StyleBuilder setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        // The minimum also becomes the item's height.
        setHeight(minHeight);
        return this;
    }

    public StyleBuilder setPadding(int padding) {
        // Padding, elevation and typeface are only stored; nothing here applies them.
        this.padding = padding;
        return this;
    }

    public StyleBuilder setElevation(int elevation) {
        this.elevation = elevation;
        return this;
    }

    public StyleBuilder setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getBackground() {
        return background;
    }

    public ColorStateList getTextColors() {
        return textColors;
    }

    public int getStyleRes() {
        return styleRes;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getPadding() {
        return padding;
    }

    public int getElevation() {
        return elevation;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
