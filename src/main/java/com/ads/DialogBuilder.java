/*
 * Collects a dialog's parts through chained setters and builds an AlertDialog from them only in
 * show; the dialog last shown is kept so that cancel can close it. Buttons are added without
 * listeners and get the caller's click listeners after show, since AlertDialog makes its buttons
 * only then. A listener set this way replaces the close-on-click the dialog would otherwise do.
 */
package com.ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with a title, a message, a layout that a DialogViewBinder fills and up to two buttons
 * whose listeners run on a click (they close the dialog themselves).
 */
public class DialogBuilder {
    private final Activity activity;
    /**
     * Zero means no layout: show then passes a null view to the binder and to the dialog.
     */
    private int layoutId;
    private CharSequence title;
    private CharSequence message;
    private DialogViewBinder binder;
    private CharSequence negativeText;
    private CharSequence positiveText;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    private AlertDialog dialog;

    /** Fills the dialog's layout (null when it has none). */
    public interface DialogViewBinder {
        void bind(View layout);
    }

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public DialogBuilder setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setTitle(int titleId) {
        title = activity.getString(titleId);
        return this;
    }

    public DialogBuilder bindView(DialogViewBinder binder) {
        this.binder = binder;
        return this;
    }

    public DialogBuilder setButtons(int negativeTextId, View.OnClickListener negative, int positiveTextId,
                                    View.OnClickListener positive) {
        negativeText = activity.getString(negativeTextId);
        negativeListener = negative;
        return setPositiveButton(positiveTextId, positive);
    }

    public DialogBuilder setPositiveButton(int textId, View.OnClickListener listener) {
        return setPositiveButton(activity.getString(textId), listener);
    }

    public DialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public void show() {
        // Inflated with no parent, because AlertDialog's setView adds the view to the dialog
        // itself.
        View layout = layoutId == 0 ? null : LayoutInflater.from(activity).inflate(layoutId, null);
        if (binder != null) binder.bind(layout);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(layout);
        if (negativeText != null) builder.setNegativeButton(negativeText, null);
        if (positiveText != null) builder.setPositiveButton(positiveText, null);
        // show both builds and shows the dialog; getButton returns the buttons only from here on.
        dialog = builder.show();
        if (negativeListener != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeListener);
        if (positiveListener != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
    }

    public void cancel() {
        // Does nothing before the first show; after several shows it closes only the last dialog.
        if (dialog != null) dialog.cancel();
    }
}
