/*
 * Three ways of handling a value that arrives at a full buffer.
 */
package com.ads

enum class OverflowPolicy {
    SUSPEND,

    DROP_OLDEST,

    DROP_LATEST;
}
