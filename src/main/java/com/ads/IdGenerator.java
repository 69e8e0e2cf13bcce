package com.ads;

/** This build's distribution channel. */
public final class IdGenerator {
    private static final String CHANNEL = "official";

    private IdGenerator() {
    }

    public static String getChannel() {
        return CHANNEL;
    }
}
