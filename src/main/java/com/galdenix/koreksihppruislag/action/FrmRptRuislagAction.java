/*
 * Menu action that, on each click, asks the default FrmRptRuislagFactory for a report form and
 * adds its form component to the host main window as an internal frame.
 */
package com.galdenix.koreksihppruislag.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.koreksihppruislag.abstraction.RptRuislag;
import com.galdenix.koreksihppruislag.factory.FrmRptRuislagFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FrmRptRuislagAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
        RptRuislag f = FrmRptRuislagFactory.getDefault().createForm();
        ScreenManager.getMainFrame().addInternalFrame(f.getFormComponent());
    }
}
