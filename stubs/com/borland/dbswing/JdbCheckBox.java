/*
 * Stand-in for the Borland dbSwing library (not to be had): a check box bound to a boolean column.
 */
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JCheckBox;

public class JdbCheckBox extends JCheckBox {

    private final DBDataBinder binder = new DBDataBinder(v -> setSelected(Boolean.TRUE.equals(v)));

    public JdbCheckBox() {
        addActionListener(e -> binder.write(isSelected()));
    }

    public void setDataSet(DataSet dataSet) {
        binder.setDataSet(dataSet);
    }

    public void setColumnName(String columnName) {
        binder.setColumnName(columnName);
    }
}
