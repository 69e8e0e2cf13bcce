package com.ads;

/** What an Observer3 hears from: the file scan (FileManager). */
public interface Observable2 {
}
