package com.ads;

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
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
