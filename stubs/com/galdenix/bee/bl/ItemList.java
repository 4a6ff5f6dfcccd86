/*
 * Stand-in for the host's item list (not to be had): read from the host table item. Each item
 * here has one unit, unit1.
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class ItemList {

    private static final ItemList singleton = new ItemList();

    public static ItemList getInstance() {
        return singleton;
    }

    private Object field(String itemid, String field) {
        return BDM.getDefault().queryValue("SELECT \"" + field + "\" FROM item WHERE itemid = ?", itemid);
    }

    public String getItemDesc(String itemid) {
        return (String) field(itemid, "itemdesc");
    }

    public String getUnit1(String itemid) {
        return (String) field(itemid, "unit1");
    }

    /** The unit below the given one; with one unit an item, that is unit1. */
    public String getUnitUnder(String itemid, String unit) {
        return getUnit1(itemid);
    }

    public boolean getBooleanField(String itemid, String field) {
        return Boolean.TRUE.equals(field(itemid, field));
    }

    public boolean isStock(String itemid) {
        return getBooleanField(itemid, "isstock");
    }

    public boolean usePID(String itemid) {
        return getBooleanField(itemid, "usepid");
    }

    public boolean isItemValid(String itemid) {
        return itemid != null && field(itemid, "itemid") != null;
    }
}
