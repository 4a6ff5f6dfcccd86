package com.galdenix.koreksihppruislag.ui;
import com.galdenix.koreksihppruislag.abstraction.AbstractRuislag;
public class FrmRuislag extends javax.swing.JInternalFrame implements AbstractRuislag {
    public void doNew() {} public void doNew(String s) {} public void doEdit(String s) {} public void doSave() {}
    public void doCancel() {} public void doVoid() {} public void doOpen() {} public void doPrint() {} public javax.swing.JInternalFrame getFrame() { return this; }
}
