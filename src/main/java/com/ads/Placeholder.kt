/*
 * Declares an empty class with no members or state.
 */
package com.ads

class Placeholder
