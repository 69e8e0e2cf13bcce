/*
 * Inflates the speed-test layout once, and the private constructor looks up each child view by id,
 * so every field is set before a caller sees the binding. getRoot returns the inflated root, as
 * ViewBinding requires. A field is null if the layout lacks its id, since findViewById returns
 * null then. Inflation passes a null parent with attachToRoot false, so the caller must attach the
 * root itself, for example through setContentView.
 */
package com.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bytedance.sdk.d.R;
import com.pelvitec.tools.ui.view.DashBoardView;
import com.pelvitec.tools.ui.view.MyTitleBar;
import com.pelvitec.tools.ui.view.ShapeView;

/** The views of the speed test (layout activity_network_text), bound as a generated view binding would. */
public final class ActivityNetworkTextBinding implements ViewBinding {
    private final View root;
    public final MyTitleBar titleBar;
    public final TextView tvPing;
    public final TextView tvDownload;
    public final TextView tvUpload;
    public final DashBoardView dashBoard;
    public final ImageView imPointer;
    public final ShapeView tvSpeed;

    private ActivityNetworkTextBinding(View root) {
        this.root = root;
        titleBar = root.findViewById(R.id.title_bar);
        tvPing = root.findViewById(R.id.tv_ping);
        tvDownload = root.findViewById(R.id.tv_download);
        tvUpload = root.findViewById(R.id.tv_upload);
        dashBoard = root.findViewById(R.id.dash_board);
        imPointer = root.findViewById(R.id.im_pointer);
        tvSpeed = root.findViewById(R.id.tv_speed);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the layout; the activity finds this by its name. */
    public static ActivityNetworkTextBinding \u3068\u306a(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes take effect only once it is
        // attached somewhere.
        return new ActivityNetworkTextBinding(inflater.inflate(R.layout.activity_network_text, null, false));
    }
}
