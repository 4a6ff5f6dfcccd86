/*
 * Stand-in for the host's data-error handler (not to be had): shows the error, then puts the focus
 * on the component given.
 */
package com.galdenix.lib.exception;

import com.borland.dx.dataset.DataSet;

import java.awt.Component;

import javax.swing.JOptionPane;

public class BDBExceptionHandler {

    public static void handleException(DataSet dataSet, Component next, Exception e) {
        handleException(dataSet, e);
        next.requestFocusInWindow();
    }

    public static void handleException(DataSet dataSet, Exception e) {
        JOptionPane.showMessageDialog(null, e.getMessage(), "Kesalahan Data", JOptionPane.ERROR_MESSAGE);
    }
}
