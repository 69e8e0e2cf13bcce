/*
 * Stores a string under a key through SpStore.
 */
package com.ads;

/** Where digests are kept: the app's settings. */
public class Md5Store {

    public void put(String key, String value) {
        SpStore.put(key, value);
    }
}
