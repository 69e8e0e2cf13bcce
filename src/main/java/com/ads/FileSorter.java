/*
 * Sorts FileItem lists newest first: Long.compare with its arguments swapped gives descending date
 * order without the overflow that subtracting could cause.
 */
package com.ads;

import java.util.Comparator;

/** Orders the file browser's lists: by date, the newest first. */
public class FileSorter {
    public enum SortType {
        date
    }

    public Comparator<FileItem> comparator(SortType sortType) {
        return (a, b) -> Long.compare(b.date, a.date);
    }

    public Comparator<FileItem> getComparator(SortType sortType) {
        return comparator(sortType);
    }
}
