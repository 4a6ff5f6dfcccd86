package com.galdenix.koreksihppruislag.factory;

import com.galdenix.koreksihppruislag.abstraction.AbstractBrowseRuislag;
import com.galdenix.koreksihppruislag.ui.FrmBrowseRuislag;

/**
 * Gives the actions and windows the exchange browse window; every createForm is a new one.
 */
public class FrmBrowseRuislagFactory {

    private static final FrmBrowseRuislagFactory singleton = new FrmBrowseRuislagFactory();

    public static FrmBrowseRuislagFactory getDefault() {
        return singleton;
    }

    public AbstractBrowseRuislag createForm() {
        return new FrmBrowseRuislag();
    }
}
