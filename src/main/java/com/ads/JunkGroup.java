/*
 * Holds one group's rows, total size and selection state for the junk list.
 */
package com.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the junk list (app caches, residual folders, APK files, large videos or running
 * apps), its rows, total size and selection state. Name and rows are read under both pairs of
 * names the callers use.
 */
public class JunkGroup {
    /**
     * Group type codes, stored in type and read back by getType.
     */
    public static final int TYPE_CACHE = 0;
    public static final int TYPE_RAM = 1;
    public static final int TYPE_RESIDUAL = 2;
    public static final int TYPE_APK = 3;
    public static final int TYPE_VIDEO = 4;

    private final String name;
    private final int type;
    /**
     * This is the live list: getChildren and getNodes both return it, so callers add rows to it
     * directly.
     */
    private final List<CleanNode> children = new ArrayList<>();
    /**
     * Callers set this value; nothing here sums it from the rows.
     */
    private long totalSize;
    /**
     * A selection state whose values the callers define; it is 0 until set.
     */
    private int state;

    public JunkGroup(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<CleanNode> getChildren() {
        return children;
    }

    public List<CleanNode> getNodes() {
        return children;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
