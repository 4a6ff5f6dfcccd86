/*
 * Menu action that, on each click, asks the default FrmRptRefhFactory for a report form and adds
 * its form component to the host main window as an internal frame.
 */
package com.galdenix.koreksihppruislag.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.koreksihppruislag.abstraction.RptRefh;
import com.galdenix.koreksihppruislag.factory.FrmRptRefhFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FrmRptRefhAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
        RptRefh f = FrmRptRefhFactory.getDefault().createForm();
        ScreenManager.getMainFrame().addInternalFrame(f.getFormComponent());
    }
}
