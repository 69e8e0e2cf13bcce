/*
 * PERMISSIONS is read once, when the class is first loaded.
 */
package com.ads;

/** The storage permissions the clean tab asks for. */
public final class StoragePermissions {
    public static final String[] PERMISSIONS = PermissionHelper.INSTANCE.extraPermissions();

    private StoragePermissions() {
    }
}
