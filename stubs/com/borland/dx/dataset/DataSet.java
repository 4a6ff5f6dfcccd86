/*
 * Stand-in for the Borland data-set library (not to be had): a cursor over the rows of a storage
 * data set. Reads and writes go to the row under the cursor; the storage fires the events.
 */
package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet extends ReadRow {

    private final List<Runnable> viewers = new ArrayList<>();
    int row;

    /** The storage whose rows this cursor moves over, or null. */
    public abstract StorageDataSet getStorageDataSet();

    public abstract boolean open();

    public abstract void close();

    public abstract boolean isOpen();

    /** Runs the viewer (a bound grid or field) after every change of rows, values or cursor. */
    public void addViewer(Runnable viewer) {
        viewers.add(viewer);
    }

    void notifyViewers() {
        for (Runnable viewer : new ArrayList<>(viewers)) {
            viewer.run();
        }
    }

    List<Row> rows() {
        StorageDataSet s = getStorageDataSet();
        return s == null || !isOpen() || !s.isOpen() ? List.of() : s.rows;
    }

    Row current() {
        List<Row> rows = rows();
        return rows.isEmpty() ? null : rows.get(Math.min(row, rows.size() - 1));
    }

    @Override
    public Object getObject(String columnName) {
        Row r = current();
        int i = getStorageDataSet() == null ? -1 : getStorageDataSet().index(columnName);
        return r == null ? null : r.values[i];
    }

    /** The value of a column in any row, without moving the cursor. */
    public Object getValueAt(int rowIndex, int column) {
        return rows().get(rowIndex).values[column];
    }

    public int getRowCount() {
        return rows().size();
    }

    public int rowCount() {
        return getRowCount();
    }

    public int getRow() {
        return row;
    }

    public boolean goToRow(int rowIndex) {
        if (rowIndex < 0 || rowIndex >= getRowCount()) {
            return false;
        }
        row = rowIndex;
        notifyViewers();
        return true;
    }

    public int getColumnCount() {
        return getStorageDataSet() == null ? 0 : getStorageDataSet().columns.length;
    }

    public Column getColumn(int column) {
        return getStorageDataSet().columns[column];
    }

    public Column getColumn(String columnName) {
        return getColumn(getStorageDataSet().index(columnName));
    }

    public void setValue(String columnName, Object value) {
        getStorageDataSet().set(this, columnName, value);
    }

    public void setString(String columnName, String value) {
        setValue(columnName, value);
    }

    public void setBigDecimal(String columnName, BigDecimal value) {
        setValue(columnName, value);
    }

    public void setShort(String columnName, short value) {
        setValue(columnName, value);
    }

    public void setBoolean(String columnName, boolean value) {
        setValue(columnName, value);
    }

    public void setDate(String columnName, Date value) {
        setValue(columnName, value);
    }

    public void setTimestamp(String columnName, Timestamp value) {
        setValue(columnName, value);
    }

    /** Ends the editing of the current row: postRow listeners, then its calculated columns. */
    public void post() {
        getStorageDataSet().post(this);
    }

    /** Posts the current row, then appends an empty row and puts the cursor on it. */
    public void insertRow() {
        getStorageDataSet().insert(this);
    }

    public void deleteRow() {
        getStorageDataSet().delete(this);
    }
}
