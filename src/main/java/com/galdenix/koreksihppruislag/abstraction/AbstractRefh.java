package com.galdenix.koreksihppruislag.abstraction;

import javax.swing.JInternalFrame;

/**
 * Entry form contract. doNew(String) takes the correction type, doEdit(String) the number of a
 * saved correction, and getFrame returns the hosted frame.
 */
public interface AbstractRefh {
    public abstract void doNew();

    public abstract void doNew(String refhtype);

    public abstract void doEdit(String refhno);

    public abstract void doSave();

    public abstract void doCancel();
    
    public abstract void doVoid();
    
    public abstract void doOpen();

    public JInternalFrame getFrame();
}
