/*
 * Checks PermissionHelper against Robolectric's activity shadow: a request either ends at once
 * when everything is already granted or asks the system, and answer() feeds the system's reply
 * back under the request's own code. The listener and the callbacks write each outcome into events
 * as text, so a test compares the whole sequence of outcomes.
 */
package com.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static final String[] ASKED = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Outcomes in the order they arrived; a new list for each test, since JUnit builds a new
     * instance per test.
     */
    private final List<String> events = new ArrayList<>();

    private final PermissionHelper.PermissionResultListener listener = new PermissionHelper.PermissionResultListener() {
        @Override public void onPermissionsDenied(List<String> denied) { events.add("denied " + denied); }
        @Override public void onPermissionsHandled(boolean isRequest, String[] permissions) {
            events.add("handled " + isRequest + " " + Arrays.toString(permissions));
        }
    };

    private void answer(int... results) {
        // Reads the code and permissions of the last request the activity sent, so the reply
        // matches what PermissionHelper asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        PermissionHelper.INSTANCE.onRequestPermissionsResult(activity, request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void grantedPermissionsAreNotAskedForAgain() {
        shadowOf(activity.getApplication()).grantPermissions(ASKED);
        assertTrue(PermissionHelper.INSTANCE.check(activity, ASKED));
        PermissionHelper.INSTANCE.request(activity, ASKED, listener);
        // Null means no request reached the system.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList("handled false " + Arrays.toString(ASKED)), events);
    }

    @Test
    public void eachRequestEndsOnceInHandledOrDenied() {
        PermissionHelper.INSTANCE.request(activity, ASKED, listener);
        assertArrayEquals(ASKED, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // another request's answer is not this one's
        PermissionHelper.INSTANCE.onRequestPermissionsResult(activity, 1, ASKED, new int[] {0, 0});
        // Nothing is reported for a reply carrying another request code.
        assertTrue(events.isEmpty());
        // One of two refused: only the refused permission is reported, and the same reply again
        // adds nothing because the request has already ended.
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("denied [" + Manifest.permission.READ_EXTERNAL_STORAGE + "]"), events);

        PermissionHelper.INSTANCE.request(activity, ASKED, listener);
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        // events.get(1), since the denial from the first request is still entry 0.
        assertEquals("handled true " + Arrays.toString(ASKED), events.get(1));
    }

    @Test
    public void callbacksHearTheOutcomeUnderEitherPairOfNames() {
        // The second naming: instance, requestPermissions and handleRequestResult, with
        // PermissionCallback's onResult and onDenied or onPermissionResult.
        PermissionHelper.instance.requestPermissions(activity, ASKED, new PermissionHelper.PermissionCallback() {
            public void onResult(boolean result, String[] permissions) { events.add("result " + result); }
            public void onDenied(List<String> denied) { events.add("denied " + denied.size()); }
        });
        // Both refused: onDenied gets both, and onResult is not called, since events holds no
        // result entry.
        answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        PermissionHelper.instance.requestPermissions(activity, ASKED, new PermissionHelper.PermissionCallback() {
            @Override public void onPermissionResult(boolean isGranted, String[] granted) { events.add("granted " + isGranted); }
        });
        PermissionHelper.instance.handleRequestResult(activity, shadowOf(activity).getLastRequestedPermission().requestCode,
                ASKED, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("denied 2", "granted true"), events);
    }
}
