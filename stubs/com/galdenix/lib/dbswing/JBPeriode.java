/*
 * Stand-in for the host's period field (not to be had): a start and an end date (yyyy-mm-dd).
 */
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.Variant;

import java.sql.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JBPeriode extends JPanel {

    private final JTextField txtStart = new JTextField(8);
    private final JTextField txtEnd = new JTextField(8);

    public JBPeriode() {
        setOpaque(false);
        add(txtStart);
        add(new JLabel("s/d"));
        add(txtEnd);
    }

    public void setPeriode(Date start, Date end) {
        txtStart.setText(start == null ? "" : start.toString());
        txtEnd.setText(end == null ? "" : end.toString());
    }

    public Object getStartDateKeyValue() {
        return Variant.parse(txtStart.getText(), Variant.DATE);
    }

    public Object getEndDateKeyValue() {
        return Variant.parse(txtEnd.getText(), Variant.DATE);
    }
}
