package com.ads;

import com.facebook.infer.annotation.Nullsafe;

import java.nio.ByteBuffer;

/**
 * Implementations supply chunks either by absolute position and length, or from a buffer the
 * caller passes in.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public interface ChunkSource {

  /**
   * Reads the chunk at the given position.
   *
   * @param position Position of the chunk.
   * @param length Length of the chunk.
   * @param imageDecodeOptions Decoding image options.
   */
  ReadResult fetchChunk(long position, int length, ImageDecodeOptions imageDecodeOptions);

  /**
   * Reads a chunk using the given buffer.
   *
   * @param buffer Buffer of the chunk.
   * @param imageDecodeOptions Decoding image options.
   */
  ReadResult readChunk(ByteBuffer buffer, ImageDecodeOptions imageDecodeOptions);
}
