/*
 * Stand-in for the Borland data-set library (not to be had): one stored row, its state and the
 * values it was loaded with (the key to update or delete it by).
 */
package com.borland.dx.dataset;

final class Row {

    static final int LOADED = 0;
    static final int NEW = 1;
    static final int CHANGED = 2;

    final Object[] values;
    final Object[] original;
    int status;

    Row(Object[] values, int status) {
        this.values = values;
        this.original = values.clone();
        this.status = status;
    }
}
