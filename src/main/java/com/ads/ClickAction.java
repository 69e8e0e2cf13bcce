/*
 * Pairs a view id in a notification layout with the intent that a tap on that view sends; both
 * fields are fixed at construction.
 */
package com.ads;

import android.content.Intent;

/** A view of a notification's layout and the service intent that a tap on it sends. */
public class ClickAction {
    public final int viewId;
    public final Intent intent;

    public ClickAction(int viewId, Intent intent) {
        this.viewId = viewId;
        this.intent = intent;
    }
}
