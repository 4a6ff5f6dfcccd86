/*
 * Stand-in for the host's picker of item groups (not to be had): codes of the host table itmgrp.
 */
package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dbswing.JBPicker;

public class PikItGrp extends JBPicker {

    public PikItGrp() {
        super("itmgrp", "itmgrpid", "itmgrpname", null);
    }
}
