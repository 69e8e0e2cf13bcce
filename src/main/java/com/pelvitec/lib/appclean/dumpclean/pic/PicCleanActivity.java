package com.pelvitec.lib.appclean.dumpclean.pic;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The picture clean screen, started from the clean tab; declared here bare for the tab, its own
 * issue fills it.
 */
public class PicCleanActivity extends AppCompatActivity {
}
