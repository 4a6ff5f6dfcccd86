package com.galdenix.koreksihppruislag.bl.proc;

import com.galdenix.lib.dx.BProcedure;

/**
 * The database function SPRuislag_New: numbers a new exchange, takes its source items out of stock and puts its substitutes in.
 */
public class SPRuislag_New extends BProcedure {

    public SPRuislag_New() {
        super("SPRuislag_New");
    }
}
