/*
 * Stand-in for the host's status bar (not to be had): the keys the window answers to.
 */
package com.galdenix.lib.dbswing;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class JBStatusbarDialog extends JPanel {

    private final JLabel lblF2 = new JLabel("F2: Ubah");

    public JBStatusbarDialog() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel("F1: Cari Kode"));
        add(lblF2);
        add(new JLabel("F5: Refresh"));
    }

    public void setShowF2(boolean show) {
        lblF2.setVisible(show);
    }
}
