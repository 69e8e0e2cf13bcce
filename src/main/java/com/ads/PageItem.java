/*
 * Base for the pager's fragments. Attaching records the context and the screen height in pixels.
 * Creating the view inflates the subclass layout into rootView before initView runs. Each resume
 * or reloadWeather hands onPageShown a new WeatherData.
 */
package com.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A page of a pager: its layout becomes rootView and initView sets it up, showing what was stored
 * (initData, through loadFromCache); each time the page comes to the front, onPageShown asks for
 * fresh data.
 */
public abstract class PageItem extends Fragment {
    protected View rootView;
    protected Context context;
    protected int screenHeight;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void loadFromCache();

    public abstract void onStateChange(String state);

    public abstract void onSessionReset();

    public abstract void onPageShown(@NonNull WeatherData data);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        // rootView must be assigned before initView, which works on it.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }

    /** Shows the page's stored data. */
    protected void initData() {
        loadFromCache();
    }

    /** The pager resumes only the page in front. */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the front, not only the first, so the page asks for data each
        // time it is shown.
        onPageShown(new WeatherData());
    }

    protected void setText(TextView view, String text) {
        // A null view is skipped without error, as when a layout lacks that view.
        if (view != null) view.setText(text);
    }

    /** Asks for the page's data again. */
    protected void reloadWeather() {
        onPageShown(new WeatherData());
    }

    /** A page with ads of its own (re)loads them here. */
    protected void loadAds() {
    }
}
