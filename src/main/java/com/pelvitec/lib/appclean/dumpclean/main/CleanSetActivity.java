/*
 * Loads both numbers from CleanPrefs into the fields. On save it writes each field back, keeping
 * the stored value for any field that does not parse.
 */
package com.pelvitec.lib.appclean.dumpclean.main;

import android.os.Bundle;
import android.widget.EditText;

import com.ads.BaseActivity;
import com.ads.CleanPrefs;
import com.pelvitec.lib.appclean.R;

/**
 * Clean settings: from what junk size (MB) leaving the scan result asks to stay, and how many
 * hours apart the background scan runs; the save button keeps both.
 */
public class CleanSetActivity extends BaseActivity {
    private EditText detainSize;
    private EditText scanInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_set);
        detainSize = findViewById(R.id.et_detain_size);
        scanInterval = findViewById(R.id.et_scan_interval);
        detainSize.setText(String.valueOf(CleanPrefs.getCleanResultDetainSize()));
        scanInterval.setText(String.valueOf(CleanPrefs.getCleanInBgIntervalHours()));
        findViewById(R.id.btn_save_settings).setOnClickListener(v -> {
            CleanPrefs.setCleanResultDetainSize(number(detainSize, CleanPrefs.getCleanResultDetainSize()));
            CleanPrefs.setCleanInBgIntervalHours(number(scanInterval, CleanPrefs.getCleanInBgIntervalHours()));
            finish();
        });
    }

    private static int number(EditText field, int current) {
        try {
            // Accepts an optional sign and digits after trimming, so " 12 " gives 12; empty text,
            // decimals such as "1.5" or a value past int range throw, and the current value is
            // kept. No range check is made, so 0 or a negative value is stored as typed.
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return current;
        }
    }
}
