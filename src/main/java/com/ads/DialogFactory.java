/*
 * Builds a plain Dialog with no title whose only content is a ProgressBar spinner. Because it
 * cannot be cancelled, a back press does not close it, so the caller must dismiss it. It is
 * returned unshown, and each of the three names returns a new dialog.
 */
package com.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/** A loading dialog, a spinner that cannot be cancelled, under the names its callers use. */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createLoadingDialog(Context context) {
        return createProgressDialog(context);
    }

    public static Dialog create(Context context) {
        return createProgressDialog(context);
    }
}
