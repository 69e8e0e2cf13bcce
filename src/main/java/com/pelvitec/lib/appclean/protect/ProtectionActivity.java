package com.pelvitec.lib.appclean.protect;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The real time protection screen, started from the clean tab; declared here bare for the tab, its
 * own issue fills it.
 */
public class ProtectionActivity extends AppCompatActivity {
}
