/*
 * Combo box of exchange types, keyed by ruislagtypeid and showing ruislagtype. Rows are loaded
 * from RuislagType only when the system property bcon.date is set; otherwise the list stays empty
 * but the column names are still set.
 */
package com.galdenix.koreksihppruislag.MySwing;

import com.galdenix.bee.ui.myswing.BCboComboBox;
import com.galdenix.koreksihppruislag.bl.RuislagType;

public class JCboRuislagType extends BCboComboBox{
    public JCboRuislagType() {
        boolean loadData = System.getProperty("bcon.date") != null;
        if (loadData) {
            this.setListDataSet(RuislagType.getInstance().getDataSet());
        }
        
        this.setListKeyName("ruislagtypeid");
        this.setListDisplayName("ruislagtype");
    }
}
