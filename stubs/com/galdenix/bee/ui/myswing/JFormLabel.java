/*
 * Stand-in for the host's form title (not to be had): a large bold label.
 */
package com.galdenix.bee.ui.myswing;

import java.awt.Font;

import javax.swing.JLabel;

public class JFormLabel extends JLabel {

    public JFormLabel() {
        setFont(new Font("Dialog", Font.BOLD, 16));
    }
}
