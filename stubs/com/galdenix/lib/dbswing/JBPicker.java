/*
 * Stand-in for the host's pickers (not to be had): a code field, a button that opens the list of
 * the host table, and the description of the code. It can be bound to a column of a data set.
 */
package com.galdenix.lib.dbswing;

import com.borland.dbswing.DBDataBinder;
import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.dx.BDM;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JBPicker extends JPanel {

    private final JTextField txtKey = new JTextField(8);
    private final JButton btnPick = new JButton("...");
    private final JLabel lblDescription = new JLabel();
    private final DBDataBinder binder = new DBDataBinder(v -> show(v == null ? null : v.toString()));
    private final String table;
    private final String keyColumn;
    private final String descriptionColumn;
    private final String condition;
    private String keyValue;

    public JBPicker() {
        this(null, null, null, null);
    }

    /** A picker over the table's key and description columns, limited by the condition if any. */
    protected JBPicker(String table, String keyColumn, String descriptionColumn, String condition) {
        super(new BorderLayout(2, 0));
        this.table = table;
        this.keyColumn = keyColumn;
        this.descriptionColumn = descriptionColumn;
        this.condition = condition;
        JPanel code = new JPanel(new BorderLayout());
        code.setOpaque(false);
        code.add(txtKey, BorderLayout.CENTER);
        code.add(btnPick, BorderLayout.EAST);
        add(code, BorderLayout.WEST);
        add(lblDescription, BorderLayout.CENTER);
        btnPick.addActionListener(e -> pick());
        txtKey.addActionListener(e -> setKeyValue(txtKey.getText()));
        txtKey.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                txtKey.selectAll();
            }

            @Override
            public void focusLost(FocusEvent e) {
                setKeyValue(txtKey.getText());
            }
        });
    }

    public JBDialog getDefaultDialog() {
        return new JBListDialog("Pilih " + table, "SELECT " + keyColumn + ", " + descriptionColumn + " FROM " + table
                + (condition == null ? "" : " WHERE " + condition) + " ORDER BY " + keyColumn);
    }

    protected String getDescription(String key) {
        Object d = BDM.getDefault().queryValue(
                "SELECT " + descriptionColumn + " FROM " + table + " WHERE " + keyColumn + " = ?", key);
        return d == null ? null : d.toString();
    }

    public Object getDescription() {
        return lblDescription.getText();
    }

    public String getKeyValue() {
        return keyValue;
    }

    /** Shows the code and its description, and writes it to the bound column. */
    public void setKeyValue(String key) {
        show(key);
        binder.write(keyValue);
    }

    private void show(String key) {
        key = key == null || key.trim().isEmpty() ? null : key.trim();
        if (Objects.equals(key, keyValue)) {
            return;
        }
        String old = keyValue;
        keyValue = key;
        txtKey.setText(key == null ? "" : key);
        lblDescription.setText(key == null ? "" : Objects.toString(getDescription(key), ""));
        firePropertyChange("keyValue", old, key);
    }

    public void setDataSet(DataSet dataSet) {
        binder.setDataSet(dataSet);
    }

    public void setColumnName(String columnName) {
        binder.setColumnName(columnName);
    }

    private void pick() {
        JBDialog dlg = getDefaultDialog();
        dlg.setVisible(true);
        if (!dlg.isCancel() && dlg.getSelectedID() != null) {
            setKeyValue(dlg.getSelectedID());
        }
    }
}
