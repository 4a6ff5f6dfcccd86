/*
 * Subclass of the core sales-recap action whose click constructs a new
 * FrmRptRekapPenjualanPerFaktur and adds it to the host main window as an internal frame.
 */
package com.galdenix.koreksihppruislag.action.impl;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.core.bee.action.sale.rpt.RekapPenjualanperFakturAction;
import com.galdenix.koreksihppruislag.ui.rpt.FrmRptRekapPenjualanPerFaktur;

import java.awt.event.ActionEvent;

public class RekapPenjualanperFakturActionImpl extends RekapPenjualanperFakturAction {
    public void actionPerformed(ActionEvent e) {
        ScreenManager.getMainFrame().addInternalFrame(new FrmRptRekapPenjualanPerFaktur());
    }
}
