/*
 * Contract for an exchange browse window: create, refresh, edit by id and expose its internal
 * frame.
 */
package com.galdenix.koreksihppruislag.abstraction;

import javax.swing.JInternalFrame;

public interface AbstractBrowseRuislag {
    public void doNew();
    public void doRefresh();
    public void doEdit(String id);
    public JInternalFrame getFrame();
    
}
