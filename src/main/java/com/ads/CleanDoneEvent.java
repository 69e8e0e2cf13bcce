package com.ads;

/** A clean is over. */
public class CleanDoneEvent {
}
