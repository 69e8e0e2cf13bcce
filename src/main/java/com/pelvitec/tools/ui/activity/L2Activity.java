package com.pelvitec.tools.ui.activity;

/**
 * Inherits all behavior from HtActivity unchanged.
 */
public class L2Activity extends HtActivity {
}
