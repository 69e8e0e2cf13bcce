/*
 * Bit shift amounts in steps of four from 0 to 28, each selecting one four-bit position within a
 * 32-bit int.
 */
package com.ads;

public final class ChannelShifts {
  public static final int SHIFT_0 = 0;
  public static final int SHIFT_4 = 4;
  public static final int SHIFT_8 = 8;
  public static final int SHIFT_12 = 12;
  public static final int SHIFT_16 = 16;
  public static final int SHIFT_20 = 20;
  public static final int SHIFT_24 = 24;
  public static final int SHIFT_28 = 28;
}
