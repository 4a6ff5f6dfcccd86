/*
 * Stand-in for the host's data library (not to be had): a look-up list held in memory only.
 */
package com.galdenix.lib.dx;

import com.borland.dx.dataset.StorageDataSet;

public class BSimpleData {

    protected StorageDataSet dataset;

    public BSimpleData(String name, String keyColumn) {
    }

    /** The host adds its own bookkeeping columns here; the stand-in has none to add. */
    public Column[] addAdditionalColumn(Column[] columns) {
        return columns;
    }

    public void createDataSet(com.borland.dx.dataset.Column[] columns) {
        dataset = new StorageDataSet();
        dataset.setColumns(columns);
    }

    public StorageDataSet getDataSet() {
        return dataset;
    }
}
