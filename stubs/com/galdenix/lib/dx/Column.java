/*
 * Stand-in for the host's data library (not to be had): the host's name for a data-set column.
 */
package com.galdenix.lib.dx;

public class Column extends com.borland.dx.dataset.Column {

    public Column(String columnName, String caption, int dataType) {
        super(columnName, caption, dataType);
    }
}
