/*
 * Stand-in for the host's currency list (not to be had): read from the host table crc.
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

import java.math.BigDecimal;

public class Crc {

    private static final Crc singleton = new Crc();

    public static Crc getInstance() {
        return singleton;
    }

    public BigDecimal getExcRate(String crcid) {
        return (BigDecimal) BDM.getDefault().queryValue("SELECT excrate FROM crc WHERE crcid = ?", crcid);
    }

    public BigDecimal getFisRate(String crcid) {
        return (BigDecimal) BDM.getDefault().queryValue("SELECT fisrate FROM crc WHERE crcid = ?", crcid);
    }
}
