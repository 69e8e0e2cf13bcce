/*
 * Declares a leveled logging API: a numeric level with getter, setter and isLoggable, then
 * tag-and-message methods per severity, some also taking a Throwable.
 */
package com.ads;

import com.facebook.infer.annotation.NullsafeStrict;

/**
 * Logging interface.
 */
@NullsafeStrict
public interface Logger {
    int getLevel();
    void setLevel(int level);
    boolean isLoggable(int level);
    /**
     * Unlike the other methods, this one takes a level and a line argument rather than a tag.
     */
    void logAtLevel(int level, String line, String msg);
    void logThrowable(String tag, String msg, Throwable t);
    void wtf(String TAG, String msg, Throwable t);
    void w(String tag, String msg, Throwable t);
    void e(String tag, String msg, Throwable t);
    void v(String tag, String msg);
    void debug(String tag, String msg);
    void i(String tag, String msg);
    void notice(String tag, String msg);
    void w(String tag, String msg);
    void report(String tag, String msg, Throwable t);
    void trace(String tag, String msg);
    void printException(String tag, String msg, Throwable t);
}
