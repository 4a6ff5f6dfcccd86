/*
 * Picker for purchases that opens the shared DlgPurc dialog, filtered by the vendor given through
 * SetVendorID and preset with lunas "N" and pilih false.
 */
package com.galdenix.koreksihppruislag.MySwing;

import com.galdenix.bee.ui.DlgPurc;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dbswing.JBPicker;

import java.awt.Dimension;

public class PikPembelian extends JBPicker {
    String VendorID=null;
    String CRC=null;
    String Branch=null;
    
    public PikPembelian() {
        setPreferredSize(new Dimension(180, 19));
    }

    public void SetVendorID(String VendorID){
        this.VendorID=VendorID;
    }
    
    
    /**
     * Reconfigures the shared dialog on every call, so a vendor never set reaches the dialog as
     * null.
     */
    public JBDialog getDefaultDialog() {
        
        DlgPurc dlg = DlgPurc.getInstance();
        dlg.setVendorID(this.VendorID);
        dlg.setLunas("N");
        dlg.setPilih(false);
        return dlg;
    }

    /**
     * Gives no description for any key.
     */
    protected String getDescription(String string) {
        return null;
    }

}
