/*
 * Contract for an exchange report form that hands its internal frame to the host.
 */
package com.galdenix.koreksihppruislag.abstraction;

import javax.swing.JInternalFrame;

public interface RptRuislag {
    public abstract JInternalFrame getFormComponent();
}
