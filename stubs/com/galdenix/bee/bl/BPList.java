/*
 * Stand-in for the host's partner list (not to be had): read from the host table bp.
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class BPList {

    private static final BPList singleton = new BPList();

    public static BPList getInstance() {
        return singleton;
    }

    public String getBPName(String bpid) {
        return (String) BDM.getDefault().queryValue("SELECT bpname FROM bp WHERE bpid = ?", bpid);
    }
}
