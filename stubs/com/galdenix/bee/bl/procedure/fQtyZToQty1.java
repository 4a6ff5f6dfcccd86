/*
 * Stand-in for the host's unit conversion (not to be had): a quantity in unit1. Items here have one
 * unit, so it is the quantity itself.
 */
package com.galdenix.bee.bl.procedure;

import java.math.BigDecimal;

public class fQtyZToQty1 {

    private static final fQtyZToQty1 singleton = new fQtyZToQty1();

    public static fQtyZToQty1 getInstance() {
        return singleton;
    }

    public BigDecimal getQty1(String itemid, BigDecimal qty, String unit) {
        return qty;
    }
}
