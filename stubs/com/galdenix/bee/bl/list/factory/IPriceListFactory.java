/*
 * Stand-in for the host's price-list factory (not to be had): the price list of the host table
 * pricelist, where a row for the partner goes before the row for everyone (bpid null). An item
 * without a price has price 0. Items here have one unit, and no price depends on quantity.
 */
package com.galdenix.bee.bl.list.factory;

import com.galdenix.bee.bl.Price;
import com.galdenix.lib.dx.BDM;

import java.math.BigDecimal;

public class IPriceListFactory {

    private static final IPriceListFactory singleton = new IPriceListFactory();

    public static IPriceListFactory getInstance() {
        return singleton;
    }

    public IPriceList getIPriceList() {
        return (crcid, itemid, qty, unit, bpid) -> {
            BigDecimal price = (BigDecimal) BDM.getDefault().queryValue("SELECT listprice FROM pricelist"
                    + " WHERE itemid = ? AND crcid = ? AND (bpid = ? OR bpid IS NULL) ORDER BY bpid NULLS LAST",
                    itemid, crcid, bpid);
            return new Price(price == null ? BigDecimal.ZERO : price);
        };
    }
}
