/*
 * Stand-in for the host's last-purchase-price function (not to be had): the list price of the
 * item's latest purchase in the currency, 0 when there is none.
 */
package com.galdenix.bee.bl.procedure;

import com.galdenix.lib.dx.BDM;

import java.math.BigDecimal;

public class fLastPurc {

    private static final fLastPurc singleton = new fLastPurc();

    public static fLastPurc getInstance() {
        return singleton;
    }

    public BigDecimal getLPListPrice(String itemid, String crcid) {
        BigDecimal price = (BigDecimal) BDM.getDefault().queryValue("SELECT d.listprice FROM purcd d"
                + " JOIN purc p ON p.purcno = d.purcno WHERE d.itemid = ? AND p.crcid = ?"
                + " ORDER BY p.purcdate DESC, p.purcno DESC LIMIT 1", itemid, crcid);
        return price == null ? BigDecimal.ZERO : price;
    }
}
