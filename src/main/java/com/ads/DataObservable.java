package com.ads;

/** What a DataObserver hears from: the file scan (FileManager). */
public interface DataObservable {
}
