package com.pelvitec.lib.appclean.protect;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.ads.BaseActivity;
import com.ads.CleanPrefs;
import com.ads.ProtectionUtils;
import com.pelvitec.lib.appclean.R;

/** Real-time protection: turns the app's background care (the scheduled junk scan and its notice) on or off. */
public class ProtectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protection);
        CompoundButton toggle = findViewById(R.id.sw_protection);
        toggle.setChecked(ProtectionUtils.isProtectionEnabled());
        toggle.setOnCheckedChangeListener((view, on) -> CleanPrefs.setCleanNotificationEnabled(on));
    }
}
