package com.ads;

/**
 * What an ItemListener is told on a success.
 */
public class Success {
}
