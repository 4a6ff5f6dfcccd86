package com.galdenix.koreksihppruislag.ui.rpt;
public class FrmRptRekapPenjualanPerFaktur extends javax.swing.JInternalFrame {}
