/*
 * Stand-in for the host's stock (not to be had): read from the host table stock, one row an item,
 * warehouse and PID ('' for items without PIDs).
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

import java.math.BigDecimal;

public class Stock {

    private static final Stock singleton = new Stock();

    public static Stock getInstance() {
        return singleton;
    }

    /** The quantity in the warehouse, of one PID when pid is given; null when there is none. */
    public BigDecimal getQty(String itemid, String pid, String whid) {
        return (BigDecimal) BDM.getDefault().queryValue("SELECT sum(qty) FROM stock WHERE itemid = ? AND whid = ?"
                + " AND (coalesce(?, '') = '' OR pid = ?)", itemid, whid, pid, pid);
    }

    /** The average unit cost of the item in the warehouse; null when it has none. */
    public BigDecimal getCost(String itemid, String whid) {
        return (BigDecimal) BDM.getDefault().queryValue(
                "SELECT round(avg(cost), 2) FROM stock WHERE itemid = ? AND whid = ?", itemid, whid);
    }
}
