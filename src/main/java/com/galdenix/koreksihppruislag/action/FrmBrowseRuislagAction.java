/*
 * Menu action that, on each click, asks the default FrmBrowseRuislagFactory for a form through
 * createForm and adds that form's frame to the host main window as an internal frame.
 */
package com.galdenix.koreksihppruislag.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.koreksihppruislag.abstraction.AbstractBrowseRuislag;
import com.galdenix.koreksihppruislag.factory.FrmBrowseRuislagFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FrmBrowseRuislagAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent e) {
        AbstractBrowseRuislag f = FrmBrowseRuislagFactory.getDefault().createForm();
        ScreenManager.getMainFrame().addInternalFrame(f.getFrame());
    }
}
