/*
 * Stand-in for the host's buttons (not to be had): the "Batal" button.
 */
package com.galdenix.bee.ui.myswing;

import javax.swing.JButton;

public class BtnCancel extends JButton {

    public BtnCancel() {
        super("Batal");
    }
}
