/*
 * Stand-in for the host's data library (not to be had): one table of a document, its data set,
 * its key columns, and the property changes its subclasses fire.
 */
package com.galdenix.lib.dx;

import com.borland.dx.dataset.StorageDataSet;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.Connection;
import java.sql.SQLException;

public class BTable {

    protected StorageDataSet dataset;
    protected boolean bypass = false;
    private final BDM bdm;
    private final String tableName;
    private final String[] keys;
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    BTrans parent;

    public BTable(BDM bdm, String tableName, String keyColumns) {
        this.bdm = bdm;
        this.tableName = tableName;
        this.keys = keyColumns.split(",");
    }

    public void createDataSet(com.borland.dx.dataset.Column[] columns) {
        dataset = new StorageDataSet();
        dataset.setColumns(columns);
    }

    public StorageDataSet getDataSet() {
        return dataset;
    }

    /** The column's value in the current row. */
    public String getString(String columnName) {
        return dataset.getString(columnName);
    }

    public BTrans getParent() {
        return parent;
    }

    /** Appends an empty row and puts the cursor on it. */
    public void New() {
        dataset.insertRow();
    }

    /** The highest value of the column over the rows, 0 when there is none. */
    public short getShort_LastRow(String columnName) {
        short last = 0;
        int bookmark = dataset.getRow();
        for (int i = 0; i < dataset.getRowCount(); i++) {
            dataset.goToRow(i);
            last = (short) Math.max(last, dataset.getShort(columnName));
        }
        dataset.goToRow(bookmark);
        return last;
    }

    /** Loads every row of the table. */
    public void Load() throws Exception {
        dataset.load(bdm.getDatabase().getJdbcConnection(), tableName, "TRUE ORDER BY " + String.join(", ", keys));
    }

    void load(Connection conn, String keyColumn, String id) throws SQLException {
        dataset.load(conn, tableName, keyColumn + " = ? ORDER BY " + String.join(", ", keys), id);
    }

    void save(Connection conn, boolean allNew) throws SQLException {
        dataset.saveChanges(conn, tableName, keys, allNew);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changes.addPropertyChangeListener(propertyName, listener);
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        changes.firePropertyChange(propertyName, oldValue, newValue);
    }
}
