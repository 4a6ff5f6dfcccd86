/*
 * Stand-in for the host's city list (not to be had): read from the host table city.
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class City {

    private static final City singleton = new City();

    public static City getInstance() {
        return singleton;
    }

    public String getCityName(String cityid) {
        return (String) BDM.getDefault().queryValue("SELECT cityname FROM city WHERE cityid = ?", cityid);
    }
}
