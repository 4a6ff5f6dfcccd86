package com.galdenix.koreksihppruislag.factory;

import com.galdenix.koreksihppruislag.abstraction.RptRefh;
import com.galdenix.koreksihppruislag.ui.FrmRptRefh;

/**
 * Gives the actions and windows the HPP correction report; every createForm is a new one.
 */
public class FrmRptRefhFactory {

    private static final FrmRptRefhFactory singleton = new FrmRptRefhFactory();

    public static FrmRptRefhFactory getDefault() {
        return singleton;
    }

    public RptRefh createForm() {
        return new FrmRptRefh();
    }
}
