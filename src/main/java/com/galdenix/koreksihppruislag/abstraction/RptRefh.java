/*
 * Contract for a correction report form that hands its internal frame to the host.
 */
package com.galdenix.koreksihppruislag.abstraction;

import javax.swing.JInternalFrame;

public interface RptRefh {
    public abstract JInternalFrame getFormComponent();
}
