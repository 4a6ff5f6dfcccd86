/*
 * Stand-in for the host's browse window (not to be had): an internal frame that sends F1 and F5,
 * pressed inside it, to f1Action and f5Action.
 */
package com.galdenix.bee.ui.myswing;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

public class InternalFrameBrowse extends JInternalFrame {

    public InternalFrameBrowse() {
        getRootPane().registerKeyboardAction(e -> f1Action(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        getRootPane().registerKeyboardAction(e -> f5Action(), KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    protected void f1Action() {
    }

    protected void f5Action() {
    }
}
