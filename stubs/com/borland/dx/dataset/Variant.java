/*
 * Stand-in for the Borland data-set library (not to be had): the type codes of a column, and the
 * reading of a JDBC value as the Java type that goes with each code.
 */
package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class Variant {

    public static final int SHORT = 3;
    public static final int BIGDECIMAL = 10;
    public static final int BOOLEAN = 11;
    public static final int DATE = 13;
    public static final int TIMESTAMP = 15;
    public static final int STRING = 16;

    /** The type code of a column of the given java.sql.Types type. */
    public static int typeOf(int sqlType) {
        switch (sqlType) {
            case Types.SMALLINT: return SHORT;
            case Types.INTEGER: case Types.BIGINT: case Types.NUMERIC: case Types.DECIMAL:
            case Types.DOUBLE: case Types.REAL: case Types.FLOAT: return BIGDECIMAL;
            case Types.BIT: case Types.BOOLEAN: return BOOLEAN;
            case Types.DATE: return DATE;
            case Types.TIMESTAMP: return TIMESTAMP;
            default: return STRING;
        }
    }

    /** Reads column i of the result's row as the Java type of the given type code. */
    public static Object read(ResultSet rs, int i, int type) throws SQLException {
        Object v;
        switch (type) {
            case SHORT: v = rs.getShort(i); break;
            case BIGDECIMAL: v = rs.getBigDecimal(i); break;
            case BOOLEAN: v = rs.getBoolean(i); break;
            case DATE: v = rs.getDate(i); break;
            case TIMESTAMP: v = rs.getTimestamp(i); break;
            default: v = rs.getString(i);
        }
        return rs.wasNull() ? null : v;
    }

    /** Turns typed text into a value of the given type code; empty text is null. */
    public static Object parse(String text, int type) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        text = text.trim();
        switch (type) {
            case SHORT: return Short.valueOf(text);
            case BIGDECIMAL: return new BigDecimal(text);
            case BOOLEAN: return Boolean.valueOf(text);
            case DATE: return java.sql.Date.valueOf(text);
            case TIMESTAMP: return java.sql.Timestamp.valueOf(text);
            default: return text;
        }
    }
}
