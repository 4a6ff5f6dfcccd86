package com.galdenix.koreksihppruislag.factory;

import com.galdenix.koreksihppruislag.abstraction.AbstractBrowseRefh;
import com.galdenix.koreksihppruislag.ui.FrmBrowseRefh;

/**
 * Gives the actions and windows the HPP correction browse window; every createForm is a new one.
 */
public class FrmBrowseRefhFactory {

    private static final FrmBrowseRefhFactory singleton = new FrmBrowseRefhFactory();

    public static FrmBrowseRefhFactory getDefault() {
        return singleton;
    }

    public AbstractBrowseRefh createForm() {
        return new FrmBrowseRefh();
    }
}
