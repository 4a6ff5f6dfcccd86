package com.galdenix.koreksihppruislag.bl.proc;

import com.galdenix.lib.dx.BProcedure;

/**
 * The database function SPRefh_Void: undoes an HPP correction's stock moves and deletes it.
 */
public class SPRefh_Void extends BProcedure {

    public SPRefh_Void() {
        super("SPRefh_Void");
    }
}
