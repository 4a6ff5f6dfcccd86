/*
 * Stand-in for the host's picker of items (not to be had): codes of the host table item.
 */
package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dbswing.JBPicker;

public class PikItem extends JBPicker {

    public PikItem() {
        super("item", "itemid", "itemdesc", null);
    }
}
