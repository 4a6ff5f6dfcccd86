/*
 * Stand-in for the Borland dbSwing library (not to be had): ties a control to a column of a data
 * set. The control shows the current row's value, and what is entered is written to the column.
 */
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

import java.util.function.Consumer;

import javax.swing.JOptionPane;

public class DBDataBinder {

    private final Consumer<Object> show;
    private DataSet dataSet;
    private String columnName;
    private boolean showing;

    public DBDataBinder(Consumer<Object> show) {
        this.show = show;
    }

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        dataSet.addViewer(this::refresh);
        refresh();
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
        refresh();
    }

    private boolean bound() {
        return dataSet != null && columnName != null;
    }

    public void refresh() {
        if (bound() && !showing) {
            showing = true;
            try {
                show.accept(dataSet.getObject(columnName));
            } finally {
                showing = false;
            }
        }
    }

    public void write(Object value) {
        if (!bound() || showing || dataSet.getRowCount() == 0) {
            return;
        }
        try {
            dataSet.setValue(columnName, value);
        } catch (RuntimeException e) {
            JOptionPane.showMessageDialog(null, e.getMessage(), "Kesalahan Data", JOptionPane.ERROR_MESSAGE);
        }
        refresh();
    }

    public void writeText(String text) {
        if (bound()) {
            write(Variant.parse(text, dataSet.getColumn(columnName).getDataType()));
        }
    }

    public String format(Object value) {
        return bound() ? dataSet.getColumn(columnName).format(value) : String.valueOf(value);
    }
}
