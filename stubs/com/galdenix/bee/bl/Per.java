/*
 * Stand-in for the host's accounting periods (not to be had): read from the host table per.
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class Per {

    private static final Per singleton = new Per();

    public static Per getInstance() {
        return singleton;
    }

    public String getPeriodeActive() {
        return (String) BDM.getDefault().queryValue("SELECT perid FROM per WHERE isactive");
    }
}
