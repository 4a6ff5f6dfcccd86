package com.galdenix.koreksihppruislag.bl.proc;

import com.galdenix.lib.dx.BProcedure;

/**
 * The database function SPRuislag_Void: undoes an exchange's stock moves and deletes it.
 */
public class SPRuislag_Void extends BProcedure {

    public SPRuislag_Void() {
        super("SPRuislag_Void");
    }
}
