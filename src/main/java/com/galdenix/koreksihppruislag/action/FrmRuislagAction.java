/*
 * Menu action that, on each click, asks the default FrmRuislagFactory for an entry form through
 * createForm and adds its frame to the host main window as an internal frame.
 */
package com.galdenix.koreksihppruislag.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.koreksihppruislag.abstraction.AbstractRuislag;
import com.galdenix.koreksihppruislag.factory.FrmRuislagFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FrmRuislagAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
        AbstractRuislag f = FrmRuislagFactory.getDefault().createForm();
        ScreenManager.getMainFrame().addInternalFrame(f.getFrame());
    }
}
