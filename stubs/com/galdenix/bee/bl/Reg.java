/*
 * Stand-in for the host's registry (not to be had): read from the host table reg.
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class Reg {

    private static final Reg singleton = new Reg();

    public static Reg getInstance() {
        return singleton;
    }

    public String getValueString(String key) {
        return (String) BDM.getDefault().queryValue("SELECT regvalue FROM reg WHERE regkey = ?", key);
    }

    /** True for the values Y, YES, TRUE and 1. */
    public boolean getValueBoolean(String key) {
        String value = getValueString(key);
        return value != null && java.util.List.of("Y", "YES", "TRUE", "1").contains(value.trim().toUpperCase());
    }
}
