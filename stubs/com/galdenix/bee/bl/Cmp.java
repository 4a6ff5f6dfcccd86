/*
 * Stand-in for the host's company record (not to be had): the row of the host table cmp.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.lib.dx.BDM;

public class Cmp {

    private static final Cmp singleton = new Cmp();

    public static Cmp getInstance() {
        return singleton;
    }

    public DataSet getDataSet() {
        QueryDataSet qds = new QueryDataSet();
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), "SELECT cmpname, cmpaddr, phone, cityid FROM cmp"));
        qds.open();
        return qds;
    }

    public Object getCmpName() {
        return BDM.getDefault().queryValue("SELECT cmpname FROM cmp");
    }
}
