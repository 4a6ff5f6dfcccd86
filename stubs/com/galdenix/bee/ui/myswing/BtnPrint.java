/*
 * Stand-in for the host's buttons (not to be had): the "Cetak" button.
 */
package com.galdenix.bee.ui.myswing;

import javax.swing.JButton;

public class BtnPrint extends JButton {

    public BtnPrint() {
        super("Cetak");
    }
}
