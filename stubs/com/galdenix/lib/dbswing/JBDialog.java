/*
 * Stand-in for the host's dialog base (not to be had): a modal dialog that closes with OK or
 * Cancel, carries the id chosen in it, and sends F1 and F5 to f1Action and f5Action.
 */
package com.galdenix.lib.dbswing;

import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class JBDialog extends JDialog {

    private String selectedID;
    private boolean cancel = true;

    public JBDialog(Frame parent, String title) {
        super(parent, title, true);
        getRootPane().registerKeyboardAction(e -> f1Action(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(e -> f5Action(), KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    protected void f1Action() {
    }

    protected void f5Action() {
    }

    /** Each showing starts cancelled and with no id chosen. */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            cancel = true;
            selectedID = null;
        }
        super.setVisible(visible);
    }

    protected void OK() {
        cancel = false;
        dispose();
    }

    protected void Cancel() {
        cancel = true;
        dispose();
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setSelectedID(String selectedID) {
        this.selectedID = selectedID;
    }

    public String getSelectedID() {
        return selectedID;
    }
}
