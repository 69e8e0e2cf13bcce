/*
 * Receives notice that a given file was changed, created or removed.
 */
package com.ads;

import java.io.File;

public interface FileCallback {
    void onFileChanged(File file);
    void onFileCreated(File file);
    void onFileRemoved(File file);
}
