package com.ads;

/** Posted when a clean starts: the clean tab scans again when it next shows. */
public class CleanStartedEvent {
}
