/*
 * Configures LocationPermissionDialog with the rationale string; the caller's OnResult receives
 * the user's choice.
 */
package com.ads;

import android.app.Activity;

import com.dradenix.weather.R;

/** Explains that location was refused; allow means open the app's settings to grant it. */
public class PermissionRationaleDialog extends LocationPermissionDialog {

    public PermissionRationaleDialog(Activity activity, OnResult onResult) {
        super(activity, onResult, R.string.location_permission_rationale);
    }
}
