package com.galdenix.koreksihppruislag.ui;
public class FrmRptRuislag extends javax.swing.JInternalFrame implements com.galdenix.koreksihppruislag.abstraction.RptRuislag {
    public javax.swing.JInternalFrame getFormComponent() { return this; }
}
