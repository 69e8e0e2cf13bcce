/*
 * Builder is itself the Dialog: its constructor sets the content layout, and each setter fills or
 * wires one view found in it by id and returns the same dialog for chaining. The dialogs are
 * returned unshown, and a button's listener does not close the dialog unless it does so itself.
 */
package com.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelvitec.lib.appclean.R;

/**
 * The file screens' questions, on a layout with a title, a message and two buttons (dialog_title,
 * dialog_message, dialog_btn0 for yes, dialog_btn1 for no): a Builder fills them one by one, create
 * and createConfirmDialog at once.
 */
public final class FileDialogBuilder {
    private FileDialogBuilder() {
    }

    public static Builder create(Context context, int layoutRes) {
        return new Builder(context, layoutRes);
    }

    public static Dialog create(Context context, int layoutRes, String title, String message, String yes, String no,
                                View.OnClickListener onYes, View.OnClickListener onNo) {
        return create(context, layoutRes).setText(R.id.dialog_title, title).setText(R.id.dialog_message, message)
                .setText(R.id.dialog_btn0, yes).setText(R.id.dialog_btn1, no)
                .setOnClickListener(R.id.dialog_btn0, onYes).setOnClickListener(R.id.dialog_btn1, onNo);
    }

    public static Dialog createConfirmDialog(Context context, int layoutRes, String title, String message, String yes,
                                             String no, View.OnClickListener onYes, View.OnClickListener onNo) {
        return create(context, layoutRes, title, message, yes, no, onYes, onNo);
    }

    /** The dialog, its texts and button listeners set view by view. */
    public static class Builder extends Dialog {
        public Builder(Context context, int layoutRes) {
            super(context);
            // The no-title feature must be requested before setContentView, because Android
            // refuses window features once the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(layoutRes);
        }

        public Builder setText(int viewId, int textRes) {
            return setText(viewId, getContext().getString(textRes));
        }

        /**
         * The id must name a TextView in the layout; a missing view fails with
         * NullPointerException, and another view type fails with ClassCastException.
         */
        public Builder setText(int viewId, String text) {
            ((TextView) findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            // Replaces any listener the view already had.
            findViewById(viewId).setOnClickListener(listener);
            return this;
        }
    }
}
