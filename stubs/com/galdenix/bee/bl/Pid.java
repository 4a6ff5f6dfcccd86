/*
 * Stand-in for the host's PID list (not to be had): the PIDs of an item in stock in a warehouse,
 * each with its quantity, to be added to a document in bulk. Their list price is 0.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.lib.dx.BDM;

import java.math.BigDecimal;

public class Pid {

    private final QueryDataSet qds = new QueryDataSet();

    public Pid(String itemid, String whid) {
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                "SELECT s.itemid, i.itemdesc, s.pid, i.unit1 AS unit, s.whid, s.qty, 0::numeric AS listprice"
                + " FROM stock s JOIN item i ON i.itemid = s.itemid"
                + " WHERE s.itemid = ? AND s.whid = ? AND s.pid <> '' AND s.qty > 0 ORDER BY s.pid", itemid, whid));
        qds.open();
    }

    public DataSet getDataSet() {
        return qds;
    }

    public String getString(String column) {
        return qds.getString(column);
    }

    public BigDecimal getBigDecimal(String column) {
        return qds.getBigDecimal(column);
    }
}
