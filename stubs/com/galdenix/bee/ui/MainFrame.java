/*
 * Plain stand-in for the host's main window (the host program is not rebuilt): a menu bar and a
 * desktop that holds the plug-in's windows.
 */
package com.galdenix.bee.ui;

import java.awt.Dimension;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;

public class MainFrame extends JFrame {

    private final JDesktopPane desktop = new JDesktopPane();

    public MainFrame() {
        super("Galdenix");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setJMenuBar(new JMenuBar());
        setContentPane(desktop);
        setSize(new Dimension(1100, 760));
    }

    public void addInternalFrame(JInternalFrame frame) {
        desktop.add(frame);
        if (frame.getWidth() == 0) {
            frame.pack();
        }
        frame.setVisible(true);
        try {
            frame.setSelected(true);
        } catch (java.beans.PropertyVetoException e) {
            // the frame stays unselected
        }
    }
}
