package com.pelvitec.lib.appclean.slidemenu;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The file category screen, started from the clean tab; declared here bare for the tab, its own
 * issue fills it.
 */
public class ClassifyActivity extends AppCompatActivity {
}
