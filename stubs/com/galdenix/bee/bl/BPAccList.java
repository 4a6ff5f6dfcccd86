/*
 * Stand-in for the host's partner accounts (not to be had): read from the host table bp.
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class BPAccList {

    private static final BPAccList singleton = new BPAccList();

    public static BPAccList getInstance() {
        return singleton;
    }

    public String getCrcID(String bpid) {
        return (String) BDM.getDefault().queryValue("SELECT crcid FROM bp WHERE bpid = ?", bpid);
    }

    /** The partner's payment term in days, 0 when it has none. */
    public short getAPDueDays(String vendorid) {
        Number days = (Number) BDM.getDefault().queryValue("SELECT duedays FROM bp WHERE bpid = ?", vendorid);
        return days == null ? 0 : days.shortValue();
    }
}
