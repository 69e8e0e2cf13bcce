/*
 * Base class for tab fragments: it inflates the layout a subclass names, calls initView, and
 * offers empty hooks that subclasses may override.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A tab fragment: its layout becomes rootView, then initView sets it up. */
public abstract class LayoutTabFragment extends Fragment {
    protected View rootView;
    protected Context hostContext;

    public abstract int getLayoutId();

    public abstract void initView();

    /** Hooks for a change of skin, of the data, and of a city's weather. */
    public void onSkinChanged() {
    }

    public void onDataRefresh() {
    }

    public void onWeatherUpdated(WeatherData data) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept from onAttach, so it is set before onCreateView runs.
        hostContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is set before initView runs, so initView can look up views in it. Passing false
        // leaves attaching the view to the fragment manager.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }

    /** Today's date, as the status line shows it. */
    protected String formatDate(Context context) {
        // Gives the month and day without leading zeros, then the full weekday name, in the
        // Chinese locale.
        return new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(new Date());
    }

    protected void setTextSafe(TextView view, String text) {
        // Skips a null view, such as one the layout does not have.
        if (view != null) view.setText(text);
    }
}
