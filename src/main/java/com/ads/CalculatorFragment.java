/*
 * Calculator fragment built around a keypad. Every button's label except C, backspace and = is
 * appended to an expression, and = hands that text to a recursive-descent Parser. The fragment
 * keeps the parser's value, steps and expression only when it succeeds; on an error it shows a
 * string resource instead. Menu hooks called from outside switch the angle mode, insert functions,
 * take typed input and show the steps or the full result.
 */
package com.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.pelvitec.tools.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The calculator page: a keypad that builds an expression, evaluated with operator precedence,
 * brackets and the functions of the function panel. Angles follow the mode (degrees or radians);
 * results show the number of decimals set in the calculator settings.
 */
public class CalculatorFragment extends Fragment {

    /**
     * Receives the mode's label, then " · " and the expression, or the label alone when the
     * expression is empty.
     */
    public interface OnExpressionChangedListener {
        void onExpressionChanged(String expression);
    }

    /** The settings key of the decimals shown, shared with the converter. */
    public static final String KEY_PRECISION = "calc_precision";

    /**
     * showFunctions inserts these as they are. The function names end with an opening bracket
     * because the parser requires one after a name, while π, e and ^ are single tokens.
     */
    private static final String[] FUNCTIONS = {"sin(", "cos(", "tan(", "ln(", "log(", "√(", "π", "e", "^"};

    /**
     * The text being built. Keys, the function list and custom input all edit it in place, and
     * evaluating reads it without clearing it.
     */
    private final StringBuilder expression = new StringBuilder();
    private final List<String> steps = new ArrayList<>();
    private TextView expressionView, resultView;
    private OnExpressionChangedListener listener;
    private boolean degrees = true;
    /**
     * Decimals for displayed results; it stays at 6 until refreshSettings reads the stored value.
     */
    private int precision = 6;
    /** The last expression evaluated and its unrounded value; null until one succeeds. */
    private String lastExpression;
    private Double lastValue;

    public static CalculatorFragment newInstance() {
        return new CalculatorFragment();
    }

    public void setOnExpressionChangedListener(OnExpressionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator, container, false);
        expressionView = view.findViewById(R.id.tv_calc_expression);
        resultView = view.findViewById(R.id.tv_calc_result);
        ViewGroup keypad = view.findViewById(R.id.ll_calc_keypad);
        // Treats every child of the keypad as a row and every child of a row as a key. All keys
        // share onKey, which reads the button's label.
        for (int i = 0; i < keypad.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) keypad.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) row.getChildAt(j).setOnClickListener(this::onKey);
        }
        // Reads the precision and shows any kept result again, which matters when the view is
        // recreated while the fragment keeps its fields.
        refreshSettings();
        showExpression();
        return view;
    }

    /** Reads the decimals shown from the settings and shows the last result with them. */
    public void refreshSettings() {
        Context context = getContext();
        if (context == null) return;
        precision = readPrecision(context);
        // Rounds the kept unrounded value again. Changing from 6 to 2 decimals turns a shown
        // 3.333333 into 3.33 without evaluating again.
        if (lastValue != null && resultView != null) resultView.setText("= " + format(lastValue, precision));
    }

    static int readPrecision(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_PRECISION, 6);
    }

    /** The value rounded to the given decimals, without trailing zeros. */
    static String format(double value, int decimals) {
        // HALF_UP rounding on the decimal form of the double: format(2.5, 0) gives 3, and
        // format(1.23, 4) gives 1.2300 and then 1.23. toPlainString keeps 100 from showing as 1E+2
        // after the zeros are stripped.
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private void onKey(View key) {
        String text = ((Button) key).getText().toString();
        // Keys are told apart by their label text. Any other label, whether a digit, an operator
        // or a bracket, is appended as it is.
        switch (text) {
            case "C":
                expression.setLength(0);
                break;
            case "⌫":
                if (expression.length() > 0) expression.setLength(expression.length() - 1);
                break;
            case "=":
                evaluate();
                // Returns without calling showExpression, because evaluating does not change the
                // expression or the listener's text.
                return;
            default:
                expression.append(text);
        }
        showExpression();
    }

    private void showExpression() {
        if (expressionView != null) expressionView.setText(expression);
        if (listener != null) listener.onExpressionChanged(getString(degrees ? R.string.calc_mode_degrees : R.string.calc_mode_radians)
                + (expression.length() > 0 ? " · " + expression : ""));
    }

    private void evaluate() {
        String text = expression.toString();
        // An empty expression is ignored, and the previous result stays on screen.
        if (text.isEmpty()) return;
        try {
            // Steps go into a new list first, so a failure partway through leaves the last good
            // steps in place.
            List<String> newSteps = new ArrayList<>();
            double value = new Parser(text, degrees, precision, newSteps).parse();
            steps.clear();
            steps.addAll(newSteps);
            lastExpression = text;
            lastValue = value;
            // Shows the rounded value, while lastValue keeps every digit for showFull and for
            // later precision changes.
            resultView.setText("= " + format(value, precision));
        } catch (CalcException e) {
            // The exception carries a string resource id, so the result area shows that message,
            // such as the bracket or division error.
            resultView.setText(e.messageId);
        }
    }

    public void showModePicker() {
        String[] modes = {getString(R.string.calc_mode_degrees), getString(R.string.calc_mode_radians)};
        new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(modes, degrees ? 0 : 1, (dialog, which) -> {
                    // Index 0 is degrees, matching the order of modes. Changing the mode does not
                    // evaluate again, so the shown result stays from the old mode until = is
                    // pressed.
                    degrees = which == 0;
                    dialog.dismiss();
                    showExpression();
                })
                .show();
    }

    public void showFunctions() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_show_functions)
                .setItems(FUNCTIONS, (dialog, which) -> {
                    expression.append(FUNCTIONS[which]);
                    showExpression();
                })
                .show();
    }

    /** Lets the whole expression be typed, and evaluates it. */
    public void showCustomInput() {
        EditText input = new EditText(requireContext());
        input.setText(expression);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_custom_input)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The typed text replaces the whole expression and is evaluated at once.
                    // Spaces are allowed because the parser removes them.
                    expression.setLength(0);
                    expression.append(input.getText());
                    showExpression();
                    evaluate();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The operations of the last result, one per line, in the order they were done. */
    public void showCalcStep() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_show_calc_step)
                .setMessage(steps.isEmpty() ? getString(R.string.calc_no_steps) : TextUtils.join("\n", steps))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The last expression and its value with all its digits. */
    public void showFull() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_show_full)
                .setMessage(lastValue == null ? getString(R.string.calc_no_steps)
                        : lastExpression + "\n= " + BigDecimal.valueOf(lastValue).toPlainString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Unchecked, so it can leave the recursive parser from any depth; evaluate catches it and
     * shows messageId.
     */
    private static class CalcException extends RuntimeException {
        final int messageId;

        CalcException(int messageId) {
            this.messageId = messageId;
        }
    }

    /**
     * Recursive descent: sums of products of powers; a power is right-associative and binds
     * tighter than a leading minus, so -2^2 is -4.
     */
    private static class Parser {
        private final String text;
        private final boolean degrees;
        private final int decimals;
        private final List<String> steps;
        /**
         * Index of the next unread character; each rule moves it past what it consumes.
         */
        private int pos;

        Parser(String text, boolean degrees, int decimals, List<String> steps) {
            // Spaces are removed first so that no rule has to skip them; "2 + 3" parses as "2+3".
            this.text = text.replace(" ", "");
            this.degrees = degrees;
            this.decimals = decimals;
            this.steps = steps;
        }

        double parse() {
            double value = sum();
            // Leftover text means the parse stopped early. A stray ")" as in "2)" reports a
            // bracket error, and other leftovers as in "2π" report an incomplete expression.
            if (pos < text.length()) throw new CalcException(text.charAt(pos) == ')' ? R.string.calc_error_brackets : R.string.calc_error_incomplete);
            return finite(value);
        }

        private boolean eat(String chars) {
            // Consumes one character if it is any of chars, which lets the ASCII and typographic
            // forms, such as "-" and "−", share one rule.
            if (pos < text.length() && chars.indexOf(text.charAt(pos)) >= 0) {
                pos++;
                return true;
            }
            return false;
        }

        private double sum() {
            double value = product();
            while (true) {
                // Left-associative, so 10−2−3 folds as (10−2)−3 = 5, and each operation is
                // recorded as a step.
                if (eat("+")) value = step(value, '+', product());
                else if (eat("-−")) value = step(value, '−', product());
                else return value;
            }
        }

        private double product() {
            double value = signed();
            while (true) {
                if (eat("×*")) value = step(value, '×', signed());
                else if (eat("÷/")) {
                    double divisor = signed();
                    // Checked before dividing; otherwise a/0 would give infinity and reach finite
                    // only as a general invalid error.
                    if (divisor == 0) throw new CalcException(R.string.calc_error_div_zero);
                    value = step(value, '÷', divisor);
                } else return value;
            }
        }

        private double signed() {
            // The recursion allows repeated signs, so --2 is 2. Negation is not recorded as a
            // step.
            if (eat("-−")) return -signed();
            return power();
        }

        private double power() {
            double base = primary();
            // The exponent is parsed by signed, which reaches power again. So 2^3^2 is 2^9 = 512,
            // and 2^-1 is 0.5.
            return eat("^") ? step(base, '^', signed()) : base;
        }

        private double primary() {
            if (eat("(")) return closed(sum());
            if (eat("π")) return Math.PI;
            // A name must be followed directly by "(", so "sin30" is reported as incomplete.
            for (String function : new String[]{"sin", "cos", "tan", "ln", "log", "√"}) {
                if (text.startsWith(function, pos)) {
                    pos += function.length();
                    if (!eat("(")) throw new CalcException(R.string.calc_error_incomplete);
                    double argument = closed(sum());
                    double value = finite(apply(function, argument));
                    // Records the rounded argument and result. In degree mode, sin(30) computes
                    // 0.49999999999999994 and is recorded as 0.5 at 6 decimals.
                    steps.add(function + "(" + format(argument, decimals) + ") = " + format(value, decimals));
                    return value;
                }
            }
            if (eat("e")) return Math.E;
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
            if (start == pos) throw new CalcException(R.string.calc_error_incomplete);
            try {
                return finite(Double.parseDouble(text.substring(start, pos)));
            } catch (NumberFormatException e) {
                throw new CalcException(R.string.calc_error_incomplete);
            }
        }

        /** A value that is no number or too large (such as ln(0) or √(−1)) is an invalid operation. */
        private double finite(double value) {
            if (Double.isNaN(value) || Double.isInfinite(value)) throw new CalcException(R.string.calc_error_invalid);
            return value;
        }

        private double closed(double value) {
            // Every opened bracket must be closed; "(2+3" reports a bracket error here.
            if (!eat(")")) throw new CalcException(R.string.calc_error_brackets);
            return value;
        }

        private double apply(String function, double x) {
            // The converted angle is used only by the trigonometric cases; ln, log and √ use x
            // itself.
            double angle = degrees ? Math.toRadians(x) : x;
            switch (function) {
                case "sin": return Math.sin(angle);
                case "cos": return Math.cos(angle);
                case "tan": return Math.tan(angle);
                case "ln": return Math.log(x);
                case "log": return Math.log10(x);
                default: return Math.sqrt(x);
            }
        }

        private double step(double a, char op, double b) {
            // The operator character selects the arithmetic, and any character other than +, −, ×
            // and ÷ means power. The result is checked before it is recorded, so 10^400 fails as
            // invalid.
            double value = finite(op == '+' ? a + b : op == '−' ? a - b : op == '×' ? a * b : op == '÷' ? a / b : Math.pow(a, b));
            steps.add(format(a, decimals) + " " + op + " " + format(b, decimals) + " = " + format(value, decimals));
            return value;
        }
    }
}
