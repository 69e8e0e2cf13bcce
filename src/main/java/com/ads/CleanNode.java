/*
 * The base of every junk row: CleanManager and CleanProcessor total its size and test its check
 * state, where only 1 counts as selected.
 */
package com.ads;

/**
 * A row of the junk list: its name, its size in bytes and its selection state (0 none, 1 all,
 * 2 partly). The state is one value, read under the name each caller uses.
 */
public class CleanNode {
    public String name;
    public long size;
    private int checkState;

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public int getState() {
        return checkState;
    }

    public int getStatus() {
        return checkState;
    }
}
