package com.pelvitec.tools.ui.activity;

/**
 * Inherits all behavior from WebViewActivity unchanged.
 */
public class L2Activity extends WebViewActivity {
}
