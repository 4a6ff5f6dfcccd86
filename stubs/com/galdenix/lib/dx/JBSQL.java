/*
 * Stand-in for the host's data library (not to be had): builds the WHERE of the code's queries.
 * Each filter helper ANDs one condition, its value quoted with BHelp.QuoteSingle; an empty
 * picker, combo choice or period adds nothing.
 */
package com.galdenix.lib.dx;

import com.borland.dx.dataset.Column;
import com.galdenix.bee.ui.myswing.BCboComboBox;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dbswing.JBPeriode;
import com.galdenix.lib.dbswing.JBPicker;

import java.util.HashMap;

public class JBSQL {

    public static HashMap<String, Column> ColumnsToHashMap(Column[] columns) {
        HashMap<String, Column> map = new HashMap<>();
        for (Column c : columns) {
            map.put(c.getColumnName(), c);
        }
        return map;
    }

    /** Makes the column calculated: filled by calcFields, never read or written. */
    public static void setCalc(Column column) {
        column.setCalculated(true);
    }

    public static void ANDFilter(StringBuffer filter, String condition) {
        filter.append(filter.length() > 0 ? " AND " : "").append(condition);
    }

    public static void ANDFilterPeriode(StringBuffer filter, String column, JBPeriode periode) {
        Object start = periode.getStartDateKeyValue();
        Object end = periode.getEndDateKeyValue();
        if (start != null) {
            ANDFilter(filter, column + " >= " + BHelp.QuoteSingle(start.toString()));
        }
        if (end != null) {
            ANDFilter(filter, column + " <= " + BHelp.QuoteSingle(end.toString()));
        }
    }

    public static void ANDFilterPicker(StringBuffer filter, String column, JBPicker picker) {
        if (picker.getKeyValue() != null) {
            ANDFilter(filter, column + " = " + BHelp.QuoteSingle(picker.getKeyValue()));
        }
    }

    public static void ANDFilterCombo(StringBuffer filter, String column, BCboComboBox combo) {
        if (combo.getKeyValue() != null) {
            ANDFilter(filter, column + " = " + BHelp.QuoteSingle(combo.getKeyValue()));
        }
    }

    public static void setWHERE(StringBuffer sql, StringBuffer filter) {
        if (filter.length() > 0) {
            sql.append(" WHERE ").append(filter);
        }
    }
}
