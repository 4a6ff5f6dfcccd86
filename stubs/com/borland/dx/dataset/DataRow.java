/*
 * Stand-in for the Borland data-set library (not to be had): a row of values shaped like a data
 * set's columns, to add to it or to be filled by calcFields.
 */
package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.Date;

public class DataRow extends ReadRow {

    private final DataSet dataSet;
    final Object[] values;

    public DataRow(DataSet dataSet) {
        this(dataSet, new Object[dataSet.getColumnCount()]);
    }

    DataRow(DataSet dataSet, Object[] values) {
        this.dataSet = dataSet;
        this.values = values;
    }

    @Override
    public Object getObject(String columnName) {
        return values[dataSet.getStorageDataSet().index(columnName)];
    }

    public void setValue(int column, Object value) {
        values[column] = value;
    }

    public void setString(int column, String value) {
        values[column] = value;
    }

    public void setDate(String columnName, Date value) {
        values[dataSet.getStorageDataSet().index(columnName)] = value;
    }

    public void setBigDecimal(String columnName, BigDecimal value) {
        values[dataSet.getStorageDataSet().index(columnName)] = value;
    }
}
