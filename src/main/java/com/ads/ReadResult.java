package com.ads;

/**
 * What a ChunkSource read returns.
 */
public class ReadResult {
}
