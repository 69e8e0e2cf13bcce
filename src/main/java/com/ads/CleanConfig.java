/*
 * An immutable pair, set once in the constructor, that a CleanProcessor reads through its config
 * field.
 */
package com.ads;

/** What a clean processor works on: the clean's type ("clean_qq", "clean_wechat") and the app it cleans. */
public class CleanConfig {
    private final String type;
    private final String packageName;

    public CleanConfig(String type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }

    public String getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }
}
