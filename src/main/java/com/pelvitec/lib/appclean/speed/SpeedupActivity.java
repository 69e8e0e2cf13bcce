package com.pelvitec.lib.appclean.speed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The speed up screen, started from the clean tab; declared here bare for the tab, its own issue
 * fills it.
 */
public class SpeedupActivity extends AppCompatActivity {
}
