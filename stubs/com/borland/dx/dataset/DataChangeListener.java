/*
 * Stand-in for the Borland data-set library (not to be had): told before a row is posted, and after
 * a row is inserted (ID 1) or changed (ID 3).
 */
package com.borland.dx.dataset;

public interface DataChangeListener {

    void postRow(DataChangeEvent event) throws Exception;

    void dataChanged(DataChangeEvent event);
}
