package com.galdenix.koreksihppruislag.bl.proc;

import com.galdenix.lib.dx.BProcedure;

/**
 * The database function spRuislag_New_Authenticate: as SPRuislag_New, but first refuses, naming the item code, when the substitute items differ from the source items.
 */
public class spRuislag_New_Authenticate extends BProcedure {

    public spRuislag_New_Authenticate() {
        super("spRuislag_New_Authenticate");
    }
}
