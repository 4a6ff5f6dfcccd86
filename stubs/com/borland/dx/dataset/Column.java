/*
 * Stand-in for the Borland data-set library (not to be had): a column of a data set, with what is
 * written back (resolvable, not calculated) and how a grid shows it.
 */
package com.borland.dx.dataset;

import java.text.Format;

public class Column {

    private final String columnName;
    private String caption;
    private final int dataType;
    private boolean resolvable = true;
    private boolean calculated = false;
    private boolean editable = true;
    private int width = 10;
    private int visible = 1;
    private Format formatter;

    public Column(String columnName, String caption, int dataType) {
        this.columnName = columnName;
        this.caption = caption;
        this.dataType = dataType;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getDataType() {
        return dataType;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isResolvable() {
        return resolvable && !calculated;
    }

    public void setResolvable(boolean resolvable) {
        this.resolvable = resolvable;
    }

    public boolean isCalculated() {
        return calculated;
    }

    public void setCalculated(boolean calculated) {
        this.calculated = calculated;
    }

    public boolean isEditable() {
        return editable && !calculated;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** 0 hides the column from grids. */
    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public void setFormatter(Format formatter) {
        this.formatter = formatter;
    }

    /** The text a grid or field shows for a value of this column. */
    public String format(Object value) {
        if (value == null) {
            return "";
        }
        if (formatter != null) {
            return formatter.format(value);
        }
        return value instanceof java.math.BigDecimal ? ((java.math.BigDecimal) value).toPlainString() : value.toString();
    }
}
