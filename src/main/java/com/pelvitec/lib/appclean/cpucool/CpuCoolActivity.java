package com.pelvitec.lib.appclean.cpucool;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The CPU cooling screen, started from the clean tab; declared here bare for the tab, its own
 * issue fills it.
 */
public class CpuCoolActivity extends AppCompatActivity {
}
