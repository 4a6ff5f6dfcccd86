/*
 * Stand-in for the host's buttons (not to be had): the "Preview" button.
 */
package com.galdenix.bee.ui.myswing;

import javax.swing.JButton;

public class BtnPreview extends JButton {

    public BtnPreview() {
        super("Preview");
    }
}
