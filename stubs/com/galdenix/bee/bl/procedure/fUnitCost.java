/*
 * Stand-in for the host's unit-cost function (not to be had): the cost in the host table stock,
 * of the item in a warehouse or of one of its PIDs (items here have one unit).
 */
package com.galdenix.bee.bl.procedure;

import com.galdenix.bee.bl.Stock;
import com.galdenix.lib.dx.BDM;

import java.math.BigDecimal;

public class fUnitCost {

    private static final fUnitCost singleton = new fUnitCost();

    public static fUnitCost getInstance() {
        return singleton;
    }

    public BigDecimal getUnitCost(String itemid, String whid, String unit) {
        return Stock.getInstance().getCost(itemid, whid);
    }

    public BigDecimal getUnitCostPID(String itemid, String whid, String pid, String unit) {
        return (BigDecimal) BDM.getDefault().queryValue(
                "SELECT cost FROM stock WHERE itemid = ? AND whid = ? AND pid = ?", itemid, whid, pid);
    }
}
