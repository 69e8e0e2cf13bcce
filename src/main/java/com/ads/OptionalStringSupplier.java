/*
 * Supplies a string that may be null; callers must handle its absence.
 */
package com.ads;

import androidx.annotation.Nullable;

public interface OptionalStringSupplier {
    @Nullable
    String getOptionalString();
}
