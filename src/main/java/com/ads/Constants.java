/*
 * Holds the preference key that marks a location lookup in progress, and the fine and coarse
 * location permissions requested together.
 */
package com.ads;

import android.Manifest;

/** Keys and permission sets of the weather tab. */
public final class Constants {
    /** Set while the weather tab locates the city, so a second prompt waits for it. */
    public static final String KEY_LOCATION_IN_PROGRESS = "key_location_in_progress";
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private Constants() {
    }
}
