/*
 * Menu action that, on each click, asks the default FrmBrowseRefhFactory for a form through
 * createForm and adds that form's frame to the host main window as an internal frame.
 */
package com.galdenix.koreksihppruislag.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.koreksihppruislag.abstraction.AbstractBrowseRefh;
import com.galdenix.koreksihppruislag.factory.FrmBrowseRefhFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FrmBrowseRefhAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent e) {
        AbstractBrowseRefh f = FrmBrowseRefhFactory.getDefault().createForm();
        ScreenManager.getMainFrame().addInternalFrame(f.getFrame());
    }
}
