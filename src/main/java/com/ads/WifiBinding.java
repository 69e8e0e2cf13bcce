/*
 * A hand-written view binding for fragment_wifi. inflate creates the layout, and the private
 * constructor looks up every child by id once and stores it in a public final field for the
 * fragment to use. getRoot returns the view the constructor was given.
 */
package com.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.sdk.d.R;

/** The views of the Wi-Fi tab (layout fragment_wifi), bound as a generated view binding would. */
public final class WifiBinding implements ViewBinding {
    private final View root;
    public final View rootLayout;
    public final RecyclerView recyclerView;
    public final ImageView wifiIcon;
    public final TextView statusText;
    public final TextView ssidText;
    public final TextView linkSpeedText;
    public final TextView signalText1;
    public final TextView signalText2;
    public final View safeTextView;
    public final View networkTextView;
    public final View protectNetView;
    public final View delayTestView;
    public final View throttleView;
    public final View rescanView;

    /**
     * Each lookup runs once here, so callers read fields instead of searching the tree again; an
     * id absent from the layout leaves its field null, since findViewById returns null for a
     * missing id.
     */
    private WifiBinding(View root) {
        this.root = root;
        rootLayout = root.findViewById(R.id.root_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        wifiIcon = root.findViewById(R.id.wifi_icon);
        statusText = root.findViewById(R.id.status_text);
        ssidText = root.findViewById(R.id.ssid_text);
        linkSpeedText = root.findViewById(R.id.link_speed_text);
        signalText1 = root.findViewById(R.id.signal_text1);
        signalText2 = root.findViewById(R.id.signal_text2);
        safeTextView = root.findViewById(R.id.safe_text_view);
        networkTextView = root.findViewById(R.id.network_text_view);
        protectNetView = root.findViewById(R.id.protect_net_view);
        delayTestView = root.findViewById(R.id.delay_test_view);
        throttleView = root.findViewById(R.id.throttle_view);
        rescanView = root.findViewById(R.id.rescan_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent supplies layout parameters for the inflated root; attachToParent decides whether that
     * root is also added to parent.
     */
    public static WifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new WifiBinding(inflater.inflate(R.layout.fragment_wifi, parent, attachToParent));
    }
}
