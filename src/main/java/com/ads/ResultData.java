package com.ads;

/**
 * The result a ResultListener receives.
 */
public class ResultData {
}
