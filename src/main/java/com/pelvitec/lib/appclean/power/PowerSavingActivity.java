package com.pelvitec.lib.appclean.power;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The power saving screen, started from the clean tab; declared here bare for the tab, its own
 * issue fills it.
 */
public class PowerSavingActivity extends AppCompatActivity {
}
