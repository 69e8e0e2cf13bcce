package com.ads;

/**
 * What an ItemListener is told on a failure.
 */
public class Failure {
}
