/*
 * Mirrors one CleanPrefs flag in a switch. Turning the switch on also asks CoreService to update
 * the scan time; turning it off only stores the flag.
 */
package com.pelvitec.lib.appclean.protect;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.ads.BaseActivity;
import com.ads.CleanPrefs;
import com.ads.ServiceStarter;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.service.CoreService;

/** Real-time protection: turns the app's background care (the scheduled junk scan and its notice) on or off. */
public class ProtectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protection);
        CompoundButton toggle = findViewById(R.id.sw_protection);
        // The stored state is set before the listener is attached, so loading it does not write it
        // back or start the service.
        toggle.setChecked(CleanPrefs.isCleanNotificationEnabled());
        toggle.setOnCheckedChangeListener((view, on) -> {
            CleanPrefs.setCleanNotificationEnabled(on);
            // Turned on, the next background scan is scheduled at once, as the main screen does
            if (on) ServiceStarter.startService(this, new Intent(this, CoreService.class).setAction(CoreService.ACTION_UPDATE_SCAN_TIME));
        });
    }
}
