/*
 * Static helper that starts CalcSettingsActivity for a result, so the result goes back to the
 * activity that was passed in.
 */
package com.ads;

import android.app.Activity;
import android.content.Intent;

import com.pelvitec.tools.ui.calc.CalcSettingsActivity;

/** Opens the calculator's screens. */
public class CalcNavigator {

    /** The settings screen; the caller reloads the settings when request code 0 comes back. */
    public static void openSettings(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CalcSettingsActivity.class), 0);
    }
}
