/*
 * Fails fast with a NullPointerException that names the argument, instead of failing later on use.
 */
package com.ads;

import java.io.File;

/** Argument checks. */
public final class Preconditions {
    private Preconditions() {
    }

    /** A file argument must be given; it need not exist. */
    public static void checkFile(File file) {
        if (file == null) throw new NullPointerException("file");
    }
}
