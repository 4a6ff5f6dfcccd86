/*
 * Stand-in for the host's default accounts (not to be had): read from the host table defa.
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class Defa {

    private static final Defa singleton = new Defa();

    public static Defa getInstance() {
        return singleton;
    }

    public String getValue(String key) {
        return (String) BDM.getDefault().queryValue("SELECT defavalue FROM defa WHERE defakey = ?", key);
    }
}
