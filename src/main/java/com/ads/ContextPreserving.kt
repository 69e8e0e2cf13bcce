package com.ads

/** Marks a collector that does not depend on the context it is called in, so needs no wrapping. */
interface ContextPreserving
