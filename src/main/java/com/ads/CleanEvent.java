/*
 * Carries a clean request's type and flag to the scan screen.
 */
package com.ads;

/** Tells the scan screen whether a clean was asked for (type "clean", flag). */
public class CleanEvent {
    public String type;
    public boolean flag;
}
