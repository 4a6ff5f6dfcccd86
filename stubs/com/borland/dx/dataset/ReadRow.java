/*
 * Stand-in for the Borland data-set library (not to be had): read access to one row by column name
 * (case-insensitive). A null string reads as null; a null number or flag reads as zero or false.
 */
package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.Date;

public abstract class ReadRow {

    public abstract Object getObject(String columnName);

    public boolean isNull(String columnName) {
        return getObject(columnName) == null;
    }

    public String getString(String columnName) {
        Object v = getObject(columnName);
        if (v instanceof BigDecimal) {
            return ((BigDecimal) v).toPlainString();
        }
        return v == null ? null : v.toString();
    }

    public BigDecimal getBigDecimal(String columnName) {
        Object v = getObject(columnName);
        if (v == null) {
            return BigDecimal.ZERO;
        }
        return v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(v.toString());
    }

    public short getShort(String columnName) {
        Object v = getObject(columnName);
        return v == null ? 0 : ((Number) v).shortValue();
    }

    public boolean getBoolean(String columnName) {
        return Boolean.TRUE.equals(getObject(columnName));
    }

    public Date getDate(String columnName) {
        return (Date) getObject(columnName);
    }
}
