package com.galdenix.koreksihppruislag.bl.proc;

import com.galdenix.lib.dx.BProcedure;

/**
 * The database function SPRefh_New: numbers a new HPP correction and moves the stock cost of its lines.
 */
public class SPRefh_New extends BProcedure {

    public SPRefh_New() {
        super("SPRefh_New");
    }
}
