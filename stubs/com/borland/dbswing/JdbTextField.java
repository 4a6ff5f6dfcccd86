/*
 * Stand-in for the Borland dbSwing library (not to be had): a text field bound to a column; the
 * text is written to the column on Enter and when the field loses the focus.
 */
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class JdbTextField extends JTextField {

    private final DBDataBinder binder = new DBDataBinder(v -> setText(format(v)));

    public JdbTextField() {
        addActionListener(e -> binder.writeText(getText()));
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                binder.writeText(getText());
            }
        });
    }

    private String format(Object value) {
        return value == null ? "" : binder.format(value);
    }

    public void setDataSet(DataSet dataSet) {
        binder.setDataSet(dataSet);
    }

    public void setColumnName(String columnName) {
        binder.setColumnName(columnName);
    }
}
