/*
 * A Marker prints as <name> and compares by identity, since equals is not overridden.
 */
package com.ads

/** A named value that marks a state, compared by identity (kotlinx keeps its own internal). */
internal class Marker(@JvmField val name: String) {
    override fun toString() = "<$name>"
}
