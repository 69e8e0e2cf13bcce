package com.pelvitec.lib.appclean.tencent.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The WeChat/QQ clean screen, started from the clean tab; declared here bare for the tab, its own
 * issue fills it.
 */
public class TencentCleanActivity extends AppCompatActivity {
}
