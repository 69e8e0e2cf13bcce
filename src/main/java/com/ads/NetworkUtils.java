/*
 * Asks the system resolver for a host's addresses, and asks ConnectivityManager whether the active
 * network is connected and whether it is Wi-Fi.
 */
package com.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * Network helpers.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * The addresses of {@code hostname}, as the system resolver gives them.
     */
    public static List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Arrays.asList gives a fixed-size list backed by the array. An unknown host throws an
        // exception rather than returning an empty list.
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }

    /** The phone has a connected network. */
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(AppContext.getContext());
    }

    /** The phone has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The phone's connected network is Wi-Fi. */
    public static boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Returns true only when the active network is connected and is of TYPE_WIFI.
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
