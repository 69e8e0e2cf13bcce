/*
 * Gives the simple class name and the identity hash in hex, which ignores any overridden hashCode.
 */
package com.ads

/** The parts of an object's default description: class name and identity hash. */
internal object DebugStrings {
    fun getClassSimpleName(any: Any): String = any::class.java.simpleName

    fun getHexAddress(any: Any): String = Integer.toHexString(System.identityHashCode(any))
}
