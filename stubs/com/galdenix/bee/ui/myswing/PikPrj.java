/*
 * Stand-in for the host's picker of projects (not to be had): codes of the host table prj.
 */
package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dbswing.JBPicker;

public class PikPrj extends JBPicker {

    public PikPrj() {
        super("prj", "prjid", "prjname", null);
    }
}
