/*
 * Stand-in for the host's picker of vendors (not to be had): codes of the host table bp.
 */
package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dbswing.JBPicker;

public class PikVendor extends JBPicker {

    public PikVendor() {
        super("bp", "bpid", "bpname", "isvend");
    }
}
