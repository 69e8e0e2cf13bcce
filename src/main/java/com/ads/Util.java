/*
 * Final class with only a private constructor, so it cannot be instantiated.
 */
package com.ads;

public final class Util {
	private Util() {
	}
}
