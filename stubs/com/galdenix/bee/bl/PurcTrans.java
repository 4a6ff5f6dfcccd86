/*
 * Stand-in for the host's purchase document (not to be had): master purc and detail purcd; a new
 * purchase gets its number and total from the host function sppurc_new.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcedure;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.BTrans;
import com.galdenix.lib.dx.Column;

import java.math.BigDecimal;

public class PurcTrans extends BTrans {

    public PurcTrans() {
        super(BDM.getDefault(), "PURC", "purcno", "purc");
        BTable purc = new BTable(BDM.getDefault(), "purc", "purcno");
        purc.createDataSet(new Column[]{
            new Column("purcno", "purcno", Variant.STRING),
            new Column("purcdate", "purcdate", Variant.DATE),
            new Column("vendorid", "vendorid", Variant.STRING),
            new Column("crcid", "crcid", Variant.STRING),
            new Column("crtby", "crtby", Variant.STRING),
            new Column("updby", "updby", Variant.STRING),
            new Column("reftype", "reftype", Variant.STRING),
            new Column("refno", "refno", Variant.STRING),
            new Column("purcnote", "purcnote", Variant.STRING),
            new Column("termtype", "termtype", Variant.STRING),
            new Column("istaxed", "istaxed", Variant.BOOLEAN),
            new Column("_xt", "_xt", Variant.BOOLEAN),
            new Column("isimport", "isimport", Variant.BOOLEAN),
            new Column("duedays", "duedays", Variant.SHORT),
            new Column("ispaid", "ispaid", Variant.BOOLEAN)});
        BTable purcd = new BTable(BDM.getDefault(), "purcd", "purcno,purcdno");
        purcd.createDataSet(new Column[]{
            new Column("purcno", "purcno", Variant.STRING),
            new Column("purcdno", "purcdno", Variant.SHORT),
            new Column("itemid", "itemid", Variant.STRING),
            new Column("qty", "qty", Variant.BIGDECIMAL),
            new Column("listprice", "listprice", Variant.BIGDECIMAL)});
        purc.getDataSet().open();
        purcd.getDataSet().open();
        setMaster(purc);
        addDetail(purcd);
        setspNew(new BProcedure("sppurc_new"));
    }

    /** A new unpaid purchase from the vendor, in its currency, with one line of quantity 1. */
    public void New(String vendorid) {
        New();
        getDataSetMaster().setString("purcno", "AUTO");
        getDataSetMaster().setString("vendorid", vendorid);
        getDataSetMaster().setString("crcid", BPAccList.getInstance().getCrcID(vendorid));
        getDataSetMaster().setBoolean("ispaid", false);
        getDetail().New();
        getDataSetDetail().setString("purcno", "AUTO");
        getDataSetDetail().setShort("purcdno", (short) 1);
        getDataSetDetail().setBigDecimal("qty", BigDecimal.ONE);
    }
}
