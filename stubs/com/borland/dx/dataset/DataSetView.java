/*
 * Stand-in for the Borland data-set library (not to be had): a second cursor over the rows of a
 * storage data set.
 */
package com.borland.dx.dataset;

public class DataSetView extends DataSet {

    private StorageDataSet storage;
    private boolean open;

    public void setStorageDataSet(StorageDataSet storage) {
        if (storage != this.storage) {
            this.storage = storage;
            storage.addViewer(this::notifyViewers);
        }
        row = 0;
    }

    @Override
    public StorageDataSet getStorageDataSet() {
        return storage;
    }

    @Override
    public boolean open() {
        boolean opened = !open;
        open = true;
        notifyViewers();
        return opened;
    }

    @Override
    public void close() {
        open = false;
        notifyViewers();
    }

    @Override
    public boolean isOpen() {
        return open;
    }
}
