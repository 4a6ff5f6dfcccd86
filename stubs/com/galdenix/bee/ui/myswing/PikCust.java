/*
 * Stand-in for the host's picker of customers (not to be had): codes of the host table bp.
 */
package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dbswing.JBPicker;

public class PikCust extends JBPicker {

    public PikCust() {
        super("bp", "bpid", "bpname", "iscust");
    }
}
