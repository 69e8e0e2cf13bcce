/*
 * Shows a location question with allow and refuse buttons and reports which one was tapped.
 */
package com.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dradenix.weather.R;

/** Asks whether the app may locate the city, and tells the answer: true for allow. */
public class LocationPermissionDialog extends BaseDialog {

    public interface OnResult {
        void onResult(boolean allow);
    }

    private final OnResult onResult;
    private final int messageId;

    public LocationPermissionDialog(Activity activity, OnResult onResult) {
        this(activity, onResult, R.string.location_permission_message);
    }

    /**
     * Lets subclasses pass a different message string, with the same layout and buttons.
     */
    protected LocationPermissionDialog(Activity activity, OnResult onResult, int messageId) {
        super(activity);
        this.onResult = onResult;
        this.messageId = messageId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location_permission);
        // The dialog is not cancelable, so back or a tap outside cannot close it; only the two
        // buttons end it, and each reports an answer.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_message)).setText(messageId);
        findViewById(R.id.tv_allow).setOnClickListener(v -> answer(true));
        findViewById(R.id.tv_refuse).setOnClickListener(v -> answer(false));
    }

    private void answer(boolean allow) {
        // The dialog is dismissed before the callback runs, so the callback can open another
        // dialog or screen.
        dismiss();
        onResult.onResult(allow);
    }
}
