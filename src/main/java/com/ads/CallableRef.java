package com.ads;

/**
 * Where a callable is declared.
 */
public interface CallableRef {
}
