package com.galdenix.koreksihppruislag.factory;

import com.galdenix.koreksihppruislag.abstraction.AbstractRuislag;
import com.galdenix.koreksihppruislag.ui.FrmRuislag;

/**
 * Gives the actions and windows the exchange entry form; every createForm is a new one.
 */
public class FrmRuislagFactory {

    private static final FrmRuislagFactory singleton = new FrmRuislagFactory();

    public static FrmRuislagFactory getDefault() {
        return singleton;
    }

    public AbstractRuislag createForm() {
        return new FrmRuislag();
    }
}
