package com.ads;

/**
 * The state of one fetch that a FetchListener is told about.
 */
public class FetchState {
}
