/*
 * Stand-in for the host's buttons (not to be had): the "OK" button.
 */
package com.galdenix.bee.ui.myswing;

import javax.swing.JButton;

public class BtnOK extends JButton {

    public BtnOK() {
        super("OK");
    }
}
