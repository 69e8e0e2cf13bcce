/*
 * Converts a typed value between two units of one kind. onCreateView wires the unit spinners and
 * the value field to convert, reads the precision and shows the first kind. setKind swaps both
 * spinners' units. convert maps the value into the kind's base unit and back out to the target
 * unit. Each change reports a summary line to the optional listener.
 */
package com.ads;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelvitec.tools.R;

/**
 * The unit converter: a kind of quantity, two of its units and a value. Each unit is linear in
 * the kind's base unit (base = value × factor + offset), which also covers the temperature scales.
 * The result reported to the listener is the kind's name until a value is typed.
 */
public class ConverterFragment extends Fragment {

    public interface OnResultChangedListener {
        void onResultChanged(String result);
    }

    /**
     * A unit as a factor and an offset into its kind's base unit; toString gives the name that the
     * spinner rows show.
     */
    private static final class Unit {
        final String name;
        final double factor, offset;

        Unit(String name, double factor, double offset) {
            this.name = name;
            this.factor = factor;
            this.offset = offset;
        }

        @NonNull
        @Override
        public String toString() {
            return name;
        }
    }

    private static Unit unit(String name, double factor) {
        return new Unit(name, factor, 0);
    }

    /**
     * Indexed the same way as UNITS: KINDS[k] names the kind whose units are UNITS[k].
     */
    static final String[] KINDS = {"长度", "面积", "体积", "质量", "温度"};

    /** The units of each kind; the first of each is its base unit. */
    static final Unit[][] UNITS = {
            {unit("米", 1), unit("毫米", 0.001), unit("厘米", 0.01), unit("千米", 1000), unit("英寸", 0.0254),
                    unit("英尺", 0.3048), unit("英里", 1609.344)},
            {unit("平方米", 1), unit("平方厘米", 0.0001), unit("平方千米", 1e6), unit("公顷", 1e4), unit("亩", 10000.0 / 15),
                    unit("平方英尺", 0.09290304)},
            {unit("升", 1), unit("毫升", 0.001), unit("立方米", 1000), unit("加仑", 3.785411784)},
            {unit("千克", 1), unit("克", 0.001), unit("吨", 1000), unit("斤", 0.5), unit("磅", 0.45359237),
                    unit("盎司", 0.028349523125)},
            {unit("摄氏度", 1), new Unit("华氏度", 5.0 / 9, -32 * 5.0 / 9), new Unit("开尔文", 1, -273.15)},
    };

    /**
     * Index into KINDS and UNITS, set only through setKind.
     */
    private int kind = 0;
    /**
     * Digits passed to CalculatorFragment.format, reread when the settings change.
     */
    private int precision = 6;
    private TextView typeView, resultView;
    private EditText valueView;
    private Spinner fromView, toView;
    private OnResultChangedListener listener;

    public static ConverterFragment newInstance() {
        return new ConverterFragment();
    }

    public void setOnResultChangedListener(OnResultChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_converter, container, false);
        typeView = view.findViewById(R.id.tv_converter_type);
        valueView = view.findViewById(R.id.et_converter_value);
        fromView = view.findViewById(R.id.sp_converter_from);
        toView = view.findViewById(R.id.sp_converter_to);
        resultView = view.findViewById(R.id.tv_converter_result);
        AdapterView.OnItemSelectedListener onUnit = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                convert();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        };
        fromView.setOnItemSelectedListener(onUnit);
        toView.setOnItemSelectedListener(onUnit);
        valueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                convert();
            }
        });
        precision = CalculatorFragment.readPrecision(inflater.getContext());
        // Runs after every view is found, since setKind and convert touch them all.
        setKind(0);
        return view;
    }

    public void refreshSettings() {
        // Skips the call before onCreateView has run or once the fragment is detached, when there
        // are no views or no context.
        if (getContext() == null || resultView == null) return;
        precision = CalculatorFragment.readPrecision(getContext());
        convert();
    }

    public void showTypePicker() {
        new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(KINDS, kind, (dialog, which) -> {
                    dialog.dismiss();
                    setKind(which);
                })
                .show();
    }

    private void setKind(int kind) {
        this.kind = kind;
        typeView.setText(KINDS[kind]);
        fromView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, UNITS[kind]));
        toView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, UNITS[kind]));
        // Defaults the target to the second unit so that the two units differ, and the Math.min
        // guard keeps the index inside a kind with only one unit.
        toView.setSelection(Math.min(1, UNITS[kind].length - 1));
        convert();
    }

    /**
     * For example, 10 in a unit of factor 0.3048 is 3.048 in the base unit, and (3.048 - 0) / 0.01
     * gives 304.8 in a unit of factor 0.01. With offsets, 212 in the unit of factor 5/9 and offset
     * -32×5/9 is (212 - 32) × 5/9 = 100 base, and (100 + 273.15) / 1 gives 373.15 in the unit of
     * offset -273.15.
     */
    private void convert() {
        Unit from = (Unit) fromView.getSelectedItem(), to = (Unit) toView.getSelectedItem();
        String text = valueView.getText().toString();
        String result;
        // Spinners with no selection, or an empty field, clear the result and report only the
        // kind's name.
        if (from == null || to == null || text.isEmpty()) {
            result = KINDS[kind];
            resultView.setText("");
        } else {
            String converted;
            try {
                double base = Double.parseDouble(text) * from.factor + from.offset;
                converted = CalculatorFragment.format((base - to.offset) / to.factor, precision);
            } catch (NumberFormatException e) {
                // Text that is no number, or a number too large to convert.
                resultView.setText(R.string.calc_error_invalid);
                // Returns before the listener call, so after bad input the listener keeps the last
                // result it was given.
                return;
            }
            resultView.setText(converted + " " + to.name);
            // The listener's line repeats the typed text as given, not a reformatted number.
            result = text + " " + from.name + " = " + converted + " " + to.name;
        }
        if (listener != null) listener.onResultChanged(result);
    }
}
