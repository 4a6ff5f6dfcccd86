/*
 * Menu action that, on each click, asks the default FrmRefhFactory for an entry form through
 * createForm and adds its frame to the host main window as an internal frame.
 */
package com.galdenix.koreksihppruislag.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.koreksihppruislag.abstraction.AbstractRefh;
import com.galdenix.koreksihppruislag.factory.FrmRefhFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FrmRefhAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
        AbstractRefh f = FrmRefhFactory.getDefault().createForm();
        ScreenManager.getMainFrame().addInternalFrame(f.getFrame());
    }
}
