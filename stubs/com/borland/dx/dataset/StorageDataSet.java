/*
 * Stand-in for the Borland data-set library (not to be had): rows held in memory, each with its
 * state (loaded, new, changed, deleted), the listeners the code registers, and the loading and
 * writing back of the rows with parameterised SQL.
 */
package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TooManyListenersException;

public class StorageDataSet extends DataSet {

    final List<Row> rows = new ArrayList<>();
    private final List<Row> deleted = new ArrayList<>();
    Column[] columns = new Column[0];
    private final Map<String, Integer> index = new HashMap<>();
    private final List<DataChangeListener> dataChangeListeners = new ArrayList<>();
    private ColumnChangeListener columnChangeListener;
    private CalcFieldsListener calcFieldsListener;
    private boolean open;
    private boolean events = true;
    private boolean editing;

    public void setColumns(Column[] columns) {
        this.columns = columns;
        index.clear();
        for (int i = 0; i < columns.length; i++) {
            index.put(columns[i].getColumnName().toLowerCase(), i);
        }
    }

    int index(String columnName) {
        Integer i = index.get(columnName.toLowerCase());
        if (i == null) {
            throw new DataSetException("Kolom tidak ditemukan: " + columnName);
        }
        return i;
    }

    @Override
    public StorageDataSet getStorageDataSet() {
        return this;
    }

    @Override
    public boolean open() {
        if (open) {
            return false;
        }
        open = true;
        notifyViewers();
        return true;
    }

    @Override
    public void close() {
        open = false;
        emptyAllRows();
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    public void addColumnChangeListener(ColumnChangeListener listener) throws TooManyListenersException {
        if (columnChangeListener != null) {
            throw new TooManyListenersException();
        }
        columnChangeListener = listener;
    }

    public void addCalcFieldsListener(CalcFieldsListener listener) throws TooManyListenersException {
        if (calcFieldsListener != null) {
            throw new TooManyListenersException();
        }
        calcFieldsListener = listener;
    }

    public void addDataChangeListener(DataChangeListener listener) {
        dataChangeListeners.add(listener);
    }

    /** Turns the data-change events (dataChanged, postRow) off or on; column changes still fire. */
    public void enableDataSetEvents(boolean enable) {
        events = enable;
    }

    /** Adds a copy of the row as a loaded row, firing nothing. */
    public void addRow(DataRow dataRow) {
        loadRow(dataRow.values.clone());
        notifyViewers();
    }

    public void emptyAllRows() {
        rows.clear();
        deleted.clear();
        row = 0;
        editing = false;
        notifyViewers();
    }

    private void loadRow(Object[] values) {
        Row r = new Row(values, Row.LOADED);
        rows.add(r);
        calc(r);
    }

    private void calc(Row r) {
        if (calcFieldsListener != null) {
            calcFieldsListener.calcFields(new DataRow(this, r.values), new DataRow(this, r.values), false);
        }
    }

    /**
     * Recalculates the calculated columns of the row whose value changed, and hands each of them
     * whose value changed to the column-change listener.
     */
    private void recalc(DataSet ds, Row r) {
        Object[] before = r.values.clone();
        calc(r);
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].isCalculated() && !same(before[i], r.values[i]) && columnChangeListener != null) {
                // Calculated columns that changed are also reported to the column-change listener,
                // again with a null Variant.
                columnChangeListener.changed(ds, columns[i], null);
            }
        }
    }

    private void fire(DataSet ds, int id) {
        if (events) {
            for (DataChangeListener l : new ArrayList<>(dataChangeListeners)) {
                l.dataChanged(new DataChangeEvent(ds, id));
            }
        }
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b) == 0;
        }
        return Objects.equals(a, b);
    }

    void set(DataSet ds, String columnName, Object value) {
        Row r = ds.current();
        if (r == null) {
            throw new DataSetException("Tidak ada baris untuk diisi: " + columnName);
        }
        int i = index(columnName);
        if (same(r.values[i], value)) {
            return;
        }
        if (columnChangeListener != null) {
            try {
                // The Variant passed is always null in this stub, while DataExpress hands validate
                // the proposed value. The row still holds the old value at this point, so a
                // listener here cannot see the new one.
                columnChangeListener.validate(ds, columns[i], null);
            } catch (Exception e) {
                throw new DataSetException(e.getMessage());
            }
        }
        r.values[i] = value;
        if (r.status == Row.LOADED) {
            r.status = Row.CHANGED;
        }
        editing = true;
        if (columnChangeListener != null) {
            // The Variant is null here too, while DataExpress passes the new value. By now the row
            // already holds it, so a listener reads it from the data set instead.
            columnChangeListener.changed(ds, columns[i], null);
        }
        if (ds.current() == r) {
            recalc(ds, r);
        }
        fire(ds, DataChangeEvent.ROW_CHANGED);
        notifyViewers();
    }

    void post(DataSet ds) {
        Row r = ds.current();
        if (!editing || r == null) {
            return;
        }
        editing = false;
        if (events) {
            for (DataChangeListener l : new ArrayList<>(dataChangeListeners)) {
                try {
                    l.postRow(new DataChangeEvent(ds, DataChangeEvent.ROW_CHANGED));
                } catch (Exception e) {
                    throw new DataSetException(e.getMessage());
                }
            }
        }
        if (rows.contains(r)) {
            calc(r);
        }
        notifyViewers();
    }

    void insert(DataSet ds) {
        post(ds);
        rows.add(new Row(new Object[columns.length], Row.NEW));
        ds.row = rows.size() - 1;
        editing = true;
        fire(ds, DataChangeEvent.ROW_ADDED);
        notifyViewers();
    }

    void delete(DataSet ds) {
        Row r = ds.current();
        if (r == null) {
            return;
        }
        rows.remove(r);
        if (r.status != Row.NEW) {
            deleted.add(r);
        }
        editing = false;
        ds.row = Math.max(0, Math.min(ds.row, rows.size() - 1));
        notifyViewers();
    }

    private List<Integer> stored() {
        List<Integer> stored = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].isResolvable()) {
                stored.add(i);
            }
        }
        return stored;
    }

    /** Replaces the rows by those of the table that match the condition (with its parameters). */
    public void load(Connection conn, String table, String condition, Object... params) throws SQLException {
        List<Integer> stored = stored();
        StringBuilder sql = new StringBuilder("SELECT ");
        for (int k = 0; k < stored.size(); k++) {
            sql.append(k > 0 ? ", " : "").append(columns[stored.get(k)].getColumnName());
        }
        sql.append(" FROM ").append(table).append(" WHERE ").append(condition);
        emptyAllRows();
        try (PreparedStatement ps = conn.prepareStatement(sql.toString())) {
            for (int k = 0; k < params.length; k++) {
                ps.setObject(k + 1, params[k]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Object[] values = new Object[columns.length];
                    for (int k = 0; k < stored.size(); k++) {
                        values[stored.get(k)] = Variant.read(rs, k + 1, columns[stored.get(k)].getDataType());
                    }
                    loadRow(values);
                }
            }
        }
        open = true;
        notifyViewers();
    }

    /**
     * Writes the deleted, changed and new rows to the table, found by their loaded key values; with
     * allNew, every row is inserted (the table holds none of them).
     */
    public void saveChanges(Connection conn, String table, String[] keys, boolean allNew) throws SQLException {
        List<Integer> stored = stored();
        StringBuilder where = new StringBuilder();
        for (String key : keys) {
            where.append(where.length() > 0 ? " AND " : " WHERE ").append(key).append(" = ?");
        }
        for (Row r : allNew ? List.<Row>of() : deleted) {
            execute(conn, "DELETE FROM " + table + where, keyValues(r, keys));
        }
        for (Row r : rows) {
            List<Object> params = new ArrayList<>();
            StringBuilder names = new StringBuilder();
            for (int i : stored) {
                names.append(names.length() > 0 ? ", " : "").append(columns[i].getColumnName());
                params.add(r.values[i]);
            }
            if (allNew || r.status == Row.NEW) {
                String marks = "?" + ", ?".repeat(stored.size() - 1);
                execute(conn, "INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")", params);
            } else if (r.status == Row.CHANGED) {
                String sets = names.toString().replace(",", " = ?,") + " = ?";
                params.addAll(keyValues(r, keys));
                execute(conn, "UPDATE " + table + " SET " + sets + where, params);
            }
        }
    }

    private List<Object> keyValues(Row r, String[] keys) {
        List<Object> values = new ArrayList<>();
        for (String key : keys) {
            values.add(r.original[index(key)]);
        }
        return values;
    }

    private static void execute(Connection conn, String sql, List<Object> params) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int k = 0; k < params.size(); k++) {
                ps.setObject(k + 1, params.get(k));
            }
            ps.executeUpdate();
        }
    }
}
