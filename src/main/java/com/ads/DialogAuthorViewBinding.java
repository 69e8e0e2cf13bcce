/*
 * Inflates the permission dialog's layout and looks up its two views once, keeping them in final
 * fields that the dialog reads after inflation.
 */
package com.ads;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvitec.tools.R;

/** The views of the permission dialog (layout dialog_author_view), bound as a generated view binding would. */
public final class DialogAuthorViewBinding implements ViewBinding {
    private final View root;
    /** The prompt, shown while a permission is missing. */
    public final View cons1;
    public final View tvTurnOn;

    private DialogAuthorViewBinding(View root) {
        this.root = root;
        cons1 = root.findViewById(R.id.cons1);
        tvTurnOn = root.findViewById(R.id.tv_turn_on);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the layout; the dialog finds this by its name. */
    public static DialogAuthorViewBinding \u3068\u306a(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the dialog that takes the root decides
        // where it goes, and the root's own layout parameters are not applied yet.
        return new DialogAuthorViewBinding(inflater.inflate(R.layout.dialog_author_view, null, false));
    }
}
