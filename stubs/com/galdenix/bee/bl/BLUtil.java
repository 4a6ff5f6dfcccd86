/*
 * Stand-in for the host's business helpers (not to be had): money scale and line numbering.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.dx.BTrans;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BLUtil {

    /** Rounds an amount to 2 decimals, half up. */
    public static BigDecimal setScaling(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    /** Numbers the detail's rows 1, 2, 3 ... in the column, in their order. */
    public static void renumberDetail(BTrans trans, String column, int detail) {
        DataSet ds = trans.getDataSetDetail(detail);
        int bookmark = ds.getRow();
        for (int i = 0; i < ds.getRowCount(); i++) {
            ds.goToRow(i);
            ds.setShort(column, (short) (i + 1));
        }
        ds.goToRow(bookmark);
    }
}
