/*
 * Plain stand-in for the host's screen manager (the host program is not rebuilt): the one main
 * window, and centring a window on its parent (one not yet on the desktop, on the desktop).
 */
package com.galdenix.bee.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;

public class ScreenManager {

    private static MainFrame mainFrame;

    public static synchronized MainFrame getMainFrame() {
        if (mainFrame == null) {
            mainFrame = new MainFrame();
        }
        return mainFrame;
    }

    public static Frame getParent() {
        return getMainFrame();
    }

    public static void setCenter(Component c) {
        Dimension area = c.getParent() != null ? c.getParent().getSize() : getMainFrame().getContentPane().getSize();
        c.setLocation(Math.max(0, (area.width - c.getWidth()) / 2), Math.max(0, (area.height - c.getHeight()) / 2));
    }

    public static void setCursorDefault(Component c) {
        c.setCursor(Cursor.getDefaultCursor());
    }
}
