/*
 * Writes its content to a given OutputStream and may throw IOException.
 */
package com.ads;

import com.facebook.infer.annotation.Nullsafe;

import java.io.IOException;
import java.io.OutputStream;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface StreamWriter {
    void writeTo(OutputStream stream) throws IOException;
}
