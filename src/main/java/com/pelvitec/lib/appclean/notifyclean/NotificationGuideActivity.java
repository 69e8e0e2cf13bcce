/*
 * Opens the notification listener settings from its button and checks access again on every
 * resume, so the text and button follow the user's choice when they come back from settings.
 */
package com.pelvitec.lib.appclean.notifyclean;

import android.content.Intent;
import android.provider.Settings;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ads.BaseActivity;
import com.ads.NotificationUtils;
import com.pelvitec.lib.appclean.R;

/** The notification cleanup guide: notification cleanup needs notification access, granted in the system's settings that it opens. */
public class NotificationGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_guide);
        findViewById(R.id.btn_notify_open).setOnClickListener(
                v -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean granted = NotificationUtils.isAccessGranted(this);
        ((TextView) findViewById(R.id.tv_notify_guide)).setText(granted ? R.string.notify_guide_granted : R.string.notify_guide_text);
        // Once access is granted the button is hidden, and it shows again if access is later
        // withdrawn.
        findViewById(R.id.btn_notify_open).setVisibility(granted ? View.GONE : View.VISIBLE);
    }
}
