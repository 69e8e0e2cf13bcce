package com.ads;

/** The base of the app's constant interfaces; QqFileConstants extends it. */
public interface BaseConstants {
}
