package com.galdenix.koreksihppruislag.abstraction;

import javax.swing.JInternalFrame;

/**
 * Entry form contract. doNew(String) and doEdit(String) take a record id, and getFrame returns the
 * hosted frame.
 */
public interface AbstractRefh {
    public abstract void doNew();

    public abstract void doNew(String pcustomerreturnid);

    public abstract void doEdit(String pcustomerreturnid);

    public abstract void doSave();

    public abstract void doCancel();
    
    public abstract void doVoid();
    
    public abstract void doOpen();

    public JInternalFrame getFrame();
}
