/*
 * Drives CalcActivity as the main screen opens it, through small helpers. openFromMain clicks a
 * main-screen entry and builds the started activity. press clicks keypad buttons by label, and
 * menu fires popup items through their listener. evaluate enters an expression in the custom-input
 * dialog. The tests cover angle modes, calculation steps, operator precedence and error messages,
 * the unit converter, and how a precision change made in CalcSettingsActivity reaches both pages
 * once its result returns.
 */
package com.pelvitec.tools.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.preference.SeekBarPreference;
import com.pelvitec.tools.R;
import com.pelvitec.tools.ui.MainActivity;
import com.pelvitec.tools.ui.calc.CalcSettingsActivity;
import com.pelvitec.tools.ui.view.MyTitleBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The calculator, the unit converter and their settings, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CalcActivityTest {

    /**
     * The started intent must name the expected class before the activity is built from it, so a
     * wrong entry fails here. The looper idle lets work posted during setup finish before the
     * caller reads the screen.
     */
    static <T extends Activity> T openFromMain(int entry, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Keys are pressed in order. Each is looked up across all keypad rows, which hold Buttons.
     * found stops a second button with the same label from also being clicked, and a label with no
     * button fails the test with that key in the message.
     */
    private static void press(Activity calc, String... keys) {
        ViewGroup keypad = calc.findViewById(R.id.ll_calc_keypad);
        for (String key : keys) {
            boolean found = false;
            for (int i = 0; i < keypad.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) keypad.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    Button button = (Button) row.getChildAt(j);
                    if (!found && button.getText().toString().equals(key)) {
                        button.performClick();
                        found = true;
                    }
                }
            }
            assertTrue("key " + key, found);
        }
    }

    private static void menu(Activity calc, int item) {
        // The settings button opens the popup, and its listener is then called directly with the
        // item found by id.
        calc.findViewById(R.id.btn_settings).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static String dialogMessage() {
        // Reads the message of the most recent alert dialog, which the step and full-result menu
        // items open.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Types the expression into the custom input and returns what the result line shows. */
    private static String evaluate(Activity calc, String expression) {
        menu(calc, R.id.action_custom_input);
        // The custom-input item opens an alert dialog whose view is an EditText. The expression is
        // set there and the positive button confirms it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(expression);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return text(calc, R.id.tv_calc_result);
    }

    @Test
    public void calculatorKeypadModesFunctionsStepsAndFullResult() {
        CalcActivity calc = openFromMain(R.id.btn_main_calc, CalcActivity.class);
        assertEquals("计算器 · 角度", text(calc, R.id.btn_main_choose));
        press(calc, "2", "+", "3", "×", "4", "=");
        // 2+3×4 gives 14, not 20, so × binds tighter than + for keypad input as well.
        assertEquals("= 14", text(calc, R.id.tv_calc_result));
        assertEquals("计算器 · 角度 · 2+3×4", text(calc, R.id.btn_main_choose));
        menu(calc, R.id.action_show_calc_step);
        // The steps follow evaluation order: first the product 3 × 4 = 12, then 2 + 12 = 14.
        assertEquals("3 × 4 = 12\n2 + 12 = 14", dialogMessage());

        press(calc, "C");
        menu(calc, R.id.action_show_functions);
        // Item 0 of the functions list inserts sin(, so pressing 3, 0 and ) yields sin(30).
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        press(calc, "3", "0", ")", "=");
        assertEquals("sin(30)", text(calc, R.id.tv_calc_expression));
        assertEquals("= 0.5", text(calc, R.id.tv_calc_result));
        menu(calc, R.id.action_show_full);
        // In degree mode sin(30) is rounded to the default six decimals and shows as 0.5. The
        // full-result dialog shows the unrounded double 0.49999999999999994.
        assertEquals("sin(30)\n= 0.49999999999999994", dialogMessage());

        calc.findViewById(R.id.btn_main_choose).performClick();
        // Item 1 of the mode dialog switches to radians. The header keeps the last expression, and
        // sin(π÷2) then gives exactly 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("计算器 · 弧度 · sin(30)", text(calc, R.id.btn_main_choose));
        assertEquals("= 1", evaluate(calc, "sin(π÷2)"));

        menu(calc, R.id.action_exit);
        assertTrue(calc.isFinishing());
    }

    @Test
    public void precedenceBracketsAndBadInput() {
        CalcActivity calc = openFromMain(R.id.btn_main_calc, CalcActivity.class);
        // Each pair is an input and its expected result line. Subtraction and division group left:
        // 10−4−3 = 3 and 8÷4÷2 = 1. ^ groups right: 2^3^2 = 2^9 = 512, not 64. -2^2 = -4, so the
        // power binds tighter than unary minus. A zero divisor is caught even when computed, as in
        // 1÷(2−2). Unbalanced brackets, trailing or lone operators and √ of a negative number each
        // show their own error text.
        String[][] cases = {
                {"2+3×4", "= 14"}, {"10−4−3", "= 3"}, {"8÷4÷2", "= 1"}, {"2×3^2", "= 18"}, {"2^3^2", "= 512"},
                {"-2^2", "= -4"}, {"(2+3)×4", "= 20"}, {"2×(3+(4−1))", "= 12"}, {"1÷3", "= 0.333333"},
                {"1÷0", "错误：除数不能为零"}, {"1÷(2−2)", "错误：除数不能为零"},
                {"(1+2", "错误：括号不匹配"}, {"1+2)", "错误：括号不匹配"},
                {"+", "错误：表达式不完整"}, {"5×", "错误：表达式不完整"}, {"√(−1)", "错误：无效运算"},
        };
        // The input is the assert message, so a failing case names itself.
        for (String[] c : cases) assertEquals(c[0], c[1], evaluate(calc, c[0]));
    }

    private static void pickKind(Activity calc, int kind) {
        calc.findViewById(R.id.btn_convert_choose).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
    }

    private static String convert(Activity calc, int from, int to, String value) {
        ((Spinner) calc.findViewById(R.id.sp_converter_from)).setSelection(from);
        ((Spinner) calc.findViewById(R.id.sp_converter_to)).setSelection(to);
        ((EditText) calc.findViewById(R.id.et_converter_value)).setText(value);
        // The result is read right after the text is set, so the converter must recompute
        // synchronously when its inputs change.
        return text(calc, R.id.tv_converter_result);
    }

    @Test
    public void converterPicksAKindAndTwoUnitsAndShowsTheResultInTheHeader() {
        CalcActivity calc = openFromMain(R.id.btn_main_calc, CalcActivity.class);
        calc.findViewById(R.id.btn_convert_choose).performClick();
        // Before any pick, the kind button shows the default kind. pickKind then opens the kind
        // dialog again and chooses item 0.
        assertEquals("长度", text(calc, R.id.btn_convert_choose));
        pickKind(calc, 0);
        ((EditText) calc.findViewById(R.id.et_converter_value)).setText("1.5");
        // Typing 1.5 with the default length units gives 1500 millimetres. The header repeats the
        // whole conversion.
        assertEquals("1500 毫米", text(calc, R.id.tv_converter_result));
        assertEquals("1.5 米 = 1500 毫米", text(calc, R.id.btn_convert_choose));
        pickKind(calc, 4);
        assertEquals("温度", text(calc, R.id.tv_converter_type));
        // Switching to kind 4 keeps the typed 1.5 and converts it with the temperature defaults:
        // 1.5 × 9/5 + 32 = 34.7.
        assertEquals("1.5 摄氏度 = 34.7 华氏度", text(calc, R.id.btn_convert_choose));
        // While the converter is in use, the calculator header shows only its title, without mode
        // or expression.
        assertEquals("计算器", text(calc, R.id.btn_main_choose));
    }

    @Test
    public void eachKindConvertsThroughItsBaseUnitAndTemperaturesThroughTheirOffsets() {
        CalcActivity calc = openFromMain(R.id.btn_main_calc, CalcActivity.class);
        calc.findViewById(R.id.btn_convert_choose).performClick();
        pickKind(calc, 0);
        // Spinner positions index each kind's unit list. Every value goes through a base unit: one
        // mile is 1609.344 m, so 1 gives 1.609344 km, and ten feet is 10 × 0.3048 = 3.048 m.
        assertEquals("1.609344 千米", convert(calc, 6, 3, "1"));
        assertEquals("3.048 米", convert(calc, 5, 0, "10"));
        pickKind(calc, 1);
        assertEquals("100 公顷", convert(calc, 2, 3, "1"));
        assertEquals("15 亩", convert(calc, 3, 4, "1"));
        pickKind(calc, 2);
        assertEquals("3785.411784 毫升", convert(calc, 3, 1, "1"));
        pickKind(calc, 3);
        // For mass, position 0 to 3 doubles the value, and one pound shows as 453.59237 grams.
        assertEquals("2 斤", convert(calc, 0, 3, "1"));
        assertEquals("453.59237 克", convert(calc, 4, 1, "1"));
        pickKind(calc, 4);
        // Temperatures use offsets rather than plain factors. -40 is the same in both scales, 32
        // gives 0, absolute zero gives -273.15, and 212 gives (212 − 32) × 5/9 + 273.15 = 373.15.
        assertEquals("-40 华氏度", convert(calc, 0, 1, "-40"));
        assertEquals("0 摄氏度", convert(calc, 1, 0, "32"));
        assertEquals("-273.15 摄氏度", convert(calc, 2, 0, "0"));
        assertEquals("373.15 开尔文", convert(calc, 1, 2, "212"));
    }

    @Test
    public void aChangedSettingChangesBothPagesWhenTheCalculatorComesBack() {
        CalcActivity calc = openFromMain(R.id.btn_main_calc, CalcActivity.class);
        // Before any change, the default precision of six decimals gives 0.333333, and 1 metre
        // converts to 0.000621 miles.
        assertEquals("= 0.333333", evaluate(calc, "1÷3"));
        calc.findViewById(R.id.btn_convert_choose).performClick();
        assertEquals("0.000621 英里", convert(calc, 0, 6, "1"));

        menu(calc, R.id.action_settings);
        // The settings item starts CalcSettingsActivity for a result with request code 0.
        ShadowActivity.IntentForResult request = shadowOf(calc).getNextStartedActivityForResult();
        assertEquals(0, request.requestCode);
        CalcSettingsActivity settings = Robolectric.buildActivity(CalcSettingsActivity.class, request.intent).setup().get();
        MyTitleBar bar = settings.findViewById(R.id.title_bar);
        // A positive top padding shows the title bar has made room for the status bar.
        assertTrue("the title bar sits below the status bar", bar.getPaddingTop() > 0);
        CalcSettingsActivity.SettingsFragment fragment = (CalcSettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        SeekBarPreference precision = fragment.findPreference("calc_precision");
        assertEquals(6, precision.getValue());
        // Precision 2 is stored through the preference. Clicking the title bar's first child must
        // then finish the settings screen.
        precision.setValue(2);
        ((ViewGroup) bar).getChildAt(0).performClick();
        assertTrue(settings.isFinishing());

        // Even a cancelled result makes the calculator reapply its settings, so both pages now
        // round to two decimals. 0.000621 becomes 0 and 1÷3 becomes 0.33.
        shadowOf(calc).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("0 英里", text(calc, R.id.tv_converter_result));
        assertEquals("= 0.33", text(calc, R.id.tv_calc_result));
    }
}
