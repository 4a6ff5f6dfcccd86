/*
 * Stand-in for the host's purchase list (not to be had): the purchases of the vendor set, limited
 * to unpaid (lunas "N") or paid ("Y") ones, re-read each time it is shown.
 */
package com.galdenix.bee.ui;

import com.galdenix.lib.dbswing.JBListDialog;

public class DlgPurc extends JBListDialog {

    private static DlgPurc singleton;
    private static final String SQL = "SELECT purcno, purcdate, vendorid, purctotal FROM purc";
    private String vendorID;
    private String lunas;

    private DlgPurc() {
        super("Daftar Pembelian", SQL + " WHERE FALSE");
    }

    public static synchronized DlgPurc getInstance() {
        if (singleton == null) {
            singleton = new DlgPurc();
        }
        return singleton;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public void setLunas(String lunas) {
        this.lunas = lunas;
    }

    /** The host's multi-choice mode; the stand-in lists for a single choice either way. */
    public void setPilih(boolean pilih) {
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            setQuery(SQL + " WHERE vendorid = ? AND ispaid = ? ORDER BY purcdate, purcno", vendorID, "Y".equals(lunas));
        }
        super.setVisible(visible);
    }
}
