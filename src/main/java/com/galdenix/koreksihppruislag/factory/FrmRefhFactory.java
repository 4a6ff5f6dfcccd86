package com.galdenix.koreksihppruislag.factory;

import com.galdenix.koreksihppruislag.abstraction.AbstractRefh;
import com.galdenix.koreksihppruislag.ui.FrmRefh;

/**
 * Gives the actions and windows the HPP correction entry form; every createForm is a new one.
 */
public class FrmRefhFactory {

    private static final FrmRefhFactory singleton = new FrmRefhFactory();

    public static FrmRefhFactory getDefault() {
        return singleton;
    }

    public AbstractRefh createForm() {
        return new FrmRefh();
    }
}
