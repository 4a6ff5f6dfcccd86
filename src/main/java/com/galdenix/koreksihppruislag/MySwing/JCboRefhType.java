/*
 * Combo box of correction types, keyed by refhtypeid and showing refhtype. Rows are loaded from
 * RefhType only when the system property bcon.date is set; otherwise the list stays empty but the
 * column names are still set.
 */
package com.galdenix.koreksihppruislag.MySwing;

import com.galdenix.bee.ui.myswing.BCboComboBox;
import com.galdenix.koreksihppruislag.bl.RefhType;

public class JCboRefhType extends BCboComboBox{
    public JCboRefhType() {
        boolean loadData = System.getProperty("bcon.date") != null;
        if (loadData) {
            this.setListDataSet(RefhType.getInstance().getDataSet());
        }
        
        this.setListKeyName("refhtypeid");
        this.setListDisplayName("refhtype");
    }
}
