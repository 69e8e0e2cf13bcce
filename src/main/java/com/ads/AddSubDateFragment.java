/*
 * Keeps a base date that starts at today, and recomputes both results whenever the days field
 * changes or the base button is used. show does all the rendering. The picker is handed base and
 * show as its callback.
 */
package com.ads;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelvitec.tools.R;

import java.util.Calendar;

/** The dates a typed number of days after and before a picked date. */
public class AddSubDateFragment extends Fragment {

    /**
     * Never reassigned. The picker gets this same Calendar, and show clones it before adding days,
     * so base itself is not shifted by the arithmetic.
     */
    private final Calendar base = DateDiffFragment.today();
    private Button baseView;
    private EditText daysView;
    private TextView resultView;

    public static AddSubDateFragment newInstance() {
        return new AddSubDateFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addsub_date, container, false);
        baseView = view.findViewById(R.id.btn_date_base);
        daysView = view.findViewById(R.id.et_date_days);
        resultView = view.findViewById(R.id.tv_date_addsub_result);
        baseView.setOnClickListener(v -> DateDiffFragment.pickDate(requireContext(), base, this::show));
        daysView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                show();
            }
        });
        // Renders once at creation, so the base date shows before any edit.
        show();
        return view;
    }

    private void show() {
        // The base label is refreshed even when the days field cannot be parsed.
        baseView.setText(DateDiffFragment.format(base));
        int days;
        try {
            days = Integer.parseInt(daysView.getText().toString());
        } catch (NumberFormatException e) {
            // Nothing typed yet, or more days than an int holds.
            resultView.setText("");
            return;
        }
        // The clones leave base untouched, so repeated edits start from the same date instead of
        // drifting.
        Calendar after = (Calendar) base.clone(), before = (Calendar) base.clone();
        // Calendar rolls over the month and year as needed; for example, 10 days after the 25th of
        // a 30-day month lands on the 5th of the next month.
        after.add(Calendar.DAY_OF_MONTH, days);
        // A negative entry swaps the roles; for example, -3 puts the later date in before's place.
        before.add(Calendar.DAY_OF_MONTH, -days);
        resultView.setText(getString(R.string.date_addsub_result, days,
                DateDiffFragment.format(after), DateDiffFragment.format(before)));
    }
}
