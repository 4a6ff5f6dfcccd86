/*
 * Stand-in for the Borland data-set library (not to be had): ROW_ADDED (1) or ROW_CHANGED (3) on a
 * data set.
 */
package com.borland.dx.dataset;

import java.util.EventObject;

public class DataChangeEvent extends EventObject {

    public static final int ROW_ADDED = 1;
    public static final int ROW_CHANGED = 3;
    private final int id;

    public DataChangeEvent(DataSet source, int id) {
        super(source);
        this.id = id;
    }

    public int getID() {
        return id;
    }
}
