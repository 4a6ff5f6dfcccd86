package com.galdenix.koreksihppruislag.abstraction;

import javax.swing.JInternalFrame;

/**
 * Entry form contract with printing. doNew(String) takes the exchange type ("C" or "S"),
 * doEdit(String) the number of a saved exchange, and getFrame returns the hosted frame.
 */
public interface AbstractRuislag {
    public abstract void doNew();

    public abstract void doNew(String tipe);

    public abstract void doEdit(String ruislagno);

    public abstract void doSave();

    public abstract void doCancel();
    
    public abstract void doVoid();
    
    public abstract void doOpen();
    public abstract void doPrint();

    public JInternalFrame getFrame();
}
