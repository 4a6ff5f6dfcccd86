/*
 * Stand-in for the host's picker of departments (not to be had): codes of the host table dept.
 */
package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dbswing.JBPicker;

public class PikDept extends JBPicker {

    public PikDept() {
        super("dept", "deptid", "deptname", null);
    }
}
