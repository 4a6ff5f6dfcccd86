/*
 * Stand-in for the Borland data-set library (not to be had): told before (validate) and after
 * (changed) a column of the current row takes a new value.
 */
package com.borland.dx.dataset;

public interface ColumnChangeListener {

    void changed(DataSet dataSet, Column column, Variant value);

    void validate(DataSet dataSet, Column column, Variant value) throws Exception;
}
