/*
 * Stand-in for the host's combo of branches (not to be had): the rows of the host table branch.
 */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.lib.dx.BDM;

public class JCboBranch extends BCboComboBox {

    public JCboBranch() {
        QueryDataSet qds = new QueryDataSet();
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), "SELECT branchid, branchname FROM branch ORDER BY branchid"));
        qds.open();
        setListDataSet(qds);
        setListKeyName("branchid");
        setListDisplayName("branchname");
    }
}
