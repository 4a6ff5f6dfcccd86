package com.galdenix.koreksihppruislag.factory;

import com.galdenix.koreksihppruislag.abstraction.RptRuislag;
import com.galdenix.koreksihppruislag.ui.FrmRptRuislag;

/**
 * Gives the actions and windows the exchange report; every createForm is a new one.
 */
public class FrmRptRuislagFactory {

    private static final FrmRptRuislagFactory singleton = new FrmRptRuislagFactory();

    public static FrmRptRuislagFactory getDefault() {
        return singleton;
    }

    public RptRuislag createForm() {
        return new FrmRptRuislag();
    }
}
