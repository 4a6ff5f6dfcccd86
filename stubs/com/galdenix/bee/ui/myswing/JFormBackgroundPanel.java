/*
 * Stand-in for the host's form background (not to be had): a panel in the host's form colour.
 */
package com.galdenix.bee.ui.myswing;

import javax.swing.JPanel;

public class JFormBackgroundPanel extends JPanel {

    public JFormBackgroundPanel() {
        setBackground(ComponentResources.DIALOG_BACKGROUND);
    }
}
