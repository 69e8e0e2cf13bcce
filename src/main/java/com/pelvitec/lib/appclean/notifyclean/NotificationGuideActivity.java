package com.pelvitec.lib.appclean.notifyclean;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The notification cleanup screen, started from the clean tab; declared here bare for the tab, its
 * own issue fills it.
 */
public class NotificationGuideActivity extends AppCompatActivity {
}
