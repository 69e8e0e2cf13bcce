package com.ads;

import java.io.Serializable;

/**
 * Enum constants serialize by name, so renaming a constant breaks stored values.
 */
public enum CalendarMode implements Serializable {
    /** The month display state. */
    MONTH,
    /** The week display state. */
    WEEK,
}
