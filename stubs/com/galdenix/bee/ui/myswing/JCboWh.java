/*
 * Stand-in for the host's combo of warehouses (not to be had): the rows of the host table wh.
 */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.lib.dx.BDM;

public class JCboWh extends BCboComboBox {

    public JCboWh() {
        QueryDataSet qds = new QueryDataSet();
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), "SELECT whid, whname FROM wh ORDER BY whid"));
        qds.open();
        setListDataSet(qds);
        setListKeyName("whid");
        setListDisplayName("whname");
    }
}
