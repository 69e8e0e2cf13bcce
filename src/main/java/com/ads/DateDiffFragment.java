/*
 * Shows the whole days between a start date and an end date, both starting as today. Each button
 * opens pickDate on its own Calendar, which writes the picked day in place. pickDate then calls
 * show to refresh both labels and the count.
 */
package com.ads;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelvitec.tools.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The number of days between two picked dates. Dates are days at midnight UTC, so every day is
 * 24 hours long whatever the local daylight-saving rules.
 */
public class DateDiffFragment extends Fragment {

    /**
     * Equals 86,400,000 ms, and dividing by it is exact because both dates sit at midnight UTC.
     */
    static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private final Calendar start = today(), end = today();
    private Button startView, endView;
    private TextView resultView;

    public static DateDiffFragment newInstance() {
        return new DateDiffFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_diff, container, false);
        startView = view.findViewById(R.id.btn_date_start);
        endView = view.findViewById(R.id.btn_date_end);
        resultView = view.findViewById(R.id.tv_date_diff_result);
        startView.setOnClickListener(v -> pickDate(requireContext(), start, this::show));
        endView.setOnClickListener(v -> pickDate(requireContext(), end, this::show));
        show();
        return view;
    }

    private void show() {
        startView.setText(format(start));
        endView.setText(format(end));
        // The difference is absolute, so the order of the dates does not matter: dates three days
        // apart in either order give 3 × 86,400,000 / DAY_MILLIS = 3.
        long days = Math.abs(end.getTimeInMillis() - start.getTimeInMillis()) / DAY_MILLIS;
        resultView.setText(getString(R.string.date_diff_result, days));
    }

    /** Today's date, at midnight UTC. */
    static Calendar today() {
        Calendar local = Calendar.getInstance();
        Calendar day = Calendar.getInstance(UTC);
        // clear zeroes the time fields, so the result is midnight of the local date, held in UTC.
        day.clear();
        day.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    static String format(Calendar date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Formats in UTC, the zone the dates are stored in, so the local offset cannot move the
        // shown day.
        format.setTimeZone(UTC);
        return format.format(date.getTime());
    }

    /** Lets the user pick a new day for date, then runs onPicked. */
    static void pickDate(Context context, Calendar date, Runnable onPicked) {
        new DatePickerDialog(context, (picker, year, month, day) -> {
            // Month is zero-based in both the picker and Calendar, so it passes through unchanged,
            // and the time fields stay zero from today.
            date.set(year, month, day);
            onPicked.run();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }
}
