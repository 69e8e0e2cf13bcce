/*
 * A DialogBuilder that asks whether to leave or to stay and clean; the two button labels are
 * fixed, and the caller supplies each answer's action.
 */
package com.ads;

import android.app.Activity;
import android.view.View;

import com.pelvitec.lib.appclean.R;

/** A question with two answers: leave, or stay and clean. */
public class ConfirmDialog extends DialogBuilder {
    public ConfirmDialog(Activity activity) {
        super(activity);
    }

    /**
     * Returns ConfirmDialog so that chained calls keep this type.
     */
    @Override
    public ConfirmDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public void setButtons(View.OnClickListener leave, View.OnClickListener clean) {
        setButtons(R.string.confirm_leave, leave, R.string.confirm_clean, clean);
    }

    public void dismiss() {
        cancel();
    }
}
