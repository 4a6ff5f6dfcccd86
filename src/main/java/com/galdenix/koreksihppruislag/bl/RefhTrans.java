/*
 * Keeps one document keyed by refhno as a master row with two detail datasets: item lines whose
 * subtotals sum into refhtotal, and inventory-usage lines whose subtotalinv values sum into
 * useinvtotal. Listeners wired in the constructor keep those totals current, and a refhtype change
 * recomputes each item line's average cost. New fills defaults. Save validates the master by
 * refhtype, clears the reference fields that type does not use, and saves through the base class.
 * On the first save of an UP-CREDIT document it then saves a purchase through PurcTrans.
 * addBulkPID imports Pid rows as item lines with dataset events switched off.
 */
package com.galdenix.koreksihppruislag.bl;

import com.galdenix.bee.bl.BPAccList;
import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.bl.Pid;
import com.galdenix.bee.bl.PurcTrans;
import com.galdenix.bee.bl.Reg;
import com.galdenix.koreksihppruislag.bl.proc.SPRefh_New;
import com.galdenix.koreksihppruislag.bl.proc.SPRefh_Void;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTrans;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.galdenix.lib.security.BAuthMgr;
import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.dataset.DataChangeListener;

import java.math.BigDecimal;

public class RefhTrans extends BTrans {

    /**
     * Stays null until initTrans runs in the constructor, so the registration and listener calls
     * there must come after it.
     */
    private Refh master = null;
    private RefhD detail = null;
    private UseInventory useinv = null;
    private SPRefh_Void spvoid = new SPRefh_Void();
    private SPRefh_New spnew = new SPRefh_New();
    private RefhTrans.MasterProperty masterProperty = new RefhTrans.MasterProperty();
    private RefhTrans.DetailProperty detailProperty = new RefhTrans.DetailProperty();
    private RefhTrans.InvDetailProperty invDetailProperty = new RefhTrans.InvDetailProperty();
    /**
     * Starts from the registry value "WHPURC" and is written as whid on every new row of both
     * detail datasets until setLastWHID changes it.
     */
    private String lastWHID = Reg.getInstance().getValueString("WHPURC");
    /**
     * One PurcTrans serves every doGeneratePurc call on this object.
     */
    private PurcTrans purcTrans = new PurcTrans();

    /**
     * Default constructor
     *
     */
    public RefhTrans() {
        super(BDM.getDefault(), "REFUNDHPP", "refhno", "refh");
        // Must run before setMaster and addDetail, which would otherwise receive the null fields.
        initTrans();
        this.setMaster(master);
        this.addDetail(detail);
        // Registered after detail, matching the index 1 the UseInventory listeners and
        // CalcTotalAmtInv read through getDataSetDetail(1).
        this.addDetail(useinv);
        getDataSetDetail().addDataChangeListener(new RefhTrans.DetailChanged());
        getDataSetDetail(1).addDataChangeListener(new RefhTrans.DetailUseInvChanged());
        // Each property listener reacts only to the one property it is registered for, and checks
        // the name again inside.
        master.addPropertyChangeListener("refhtype", masterProperty);
        detail.addPropertyChangeListener("subtotal", detailProperty);
        useinv.addPropertyChangeListener("subtotalinv", invDetailProperty);
        setspNew(spnew);
        setspVoid(spvoid);
    }

    private void initTrans() {
        master = (Refh) BTableProvider.createTable(Refh.class);
        detail = (RefhD) BTableProvider.createTable(RefhD.class);
        useinv = (UseInventory) BTableProvider.createTable(UseInventory.class);
    }

    /**
     * Walks every item line, sums subtotal into refhtotal, then moves the cursor back to the row
     * that was current, since the loop leaves it on the last row. Example: subtotals 10 and 25.5
     * give 35.5; with no rows the total is zero.
     */
    private void CalcTotalAmt() {
        int n = getDataSetDetail().getRowCount();
        BigDecimal total = BigDecimal.ZERO;
        int bookmark = getDataSetDetail(0).getRow();
        for (int i = 0; i < n; i++) {
            getDataSetDetail().goToRow(i);
            total = total.add(getDataSetDetail().getBigDecimal("subtotal"));
        }
        getDataSetMaster().setBigDecimal("refhtotal", total);
        getDataSetDetail(0).goToRow(bookmark);
    }

    /**
     * Same walk as CalcTotalAmt but over the inventory-usage lines, summing subtotalinv into
     * useinvtotal and restoring the cursor afterwards.
     */
    private void CalcTotalAmtInv() {
        int n = getDataSetDetail(1).getRowCount();
        BigDecimal total = BigDecimal.ZERO;
        int bookmark = getDataSetDetail(1).getRow();
        for (int i = 0; i < n; i++) {
            getDataSetDetail(1).goToRow(i);
            total = total.add(getDataSetDetail(1).getBigDecimal("subtotalinv"));
        }
        getDataSetMaster().setBigDecimal("useinvtotal", total);
        getDataSetDetail(1).goToRow(bookmark);
    }

    /**
     * Positions the cursor on each item line in turn, because calcNewAvgCost works on the current
     * row of the dataset it is given.
     */
    private void CalcDetailAvgCost() {
        int n = getDataSetDetail().getRowCount();
        int bookmark = getDataSetDetail(0).getRow();
        for (int i = 0; i < n; i++) {
            getDataSetDetail(0).goToRow(i);
            ((RefhD) getDetail(0)).calcNewAvgCost(getDataSetDetail(0));
        }
        getDataSetDetail(0).goToRow(bookmark);
    }

    /**
     * Recalculates the refund total, the detail average costs and the inventory usage total
     *
     */
    public void calcTotal() {
        CalcTotalAmt();
        CalcDetailAvgCost();
        CalcTotalAmtInv();
    }

    public String getLastWHID() {
        return lastWHID;
    }

    public void setLastWHID(String lastWHID) {
        this.lastWHID = lastWHID;
    }

    /**
     * Insert A New Data
     *
     */
    @Override
    public void New() {
        // The base New has to create the master row before the defaults below are written into it.
        super.New();
        // "AUTO" marks a record not yet saved; Save compares against it to decide whether to
        // generate a purchase.
        getDataSetMaster().setString("refhno", "AUTO");
        getDataSetMaster().setDate("refhdate", com.galdenix.lib.BUtil.getCurrentDate_SQL());
        getDataSetMaster().setString("vendorid", "CASH");
        // Reads the vendorid set just above, so this must stay after that line.
        getDataSetMaster().setString("crcid", BPAccList.getInstance().getCrcID(getMaster().getString("vendorid")));
        // DOWN-CASH is one of the types for which Validate_Save demands a cashid before saving.
        getDataSetMaster().setString("refhtype", "DOWN-CASH");
        getDataSetMaster().setBigDecimal("refhtotal", BigDecimal.ZERO);
        getDataSetMaster().setBigDecimal("useinvtotal", BigDecimal.ZERO);
        getDataSetMaster().setString("crtby", BAuthMgr.getDefault().getUserID());
        getDataSetMaster().setString("perid", com.galdenix.bee.bl.Per.getInstance().getPeriodeActive());
        getDataSetMaster().setTimestamp("crtdate", BHelp.getCurrentDateTime());
        getDataSetMaster().setTimestamp("upddate", BHelp.getCurrentDateTime());
    }

    /**
     * Checks the master in a fixed order and throws with the message of the first rule broken,
     * leaving the data untouched. POT needs purcreff, DOWN-CASH and UP-CASH need cashid,
     * DOWN-CREDIT without isfcn needs purcreff, and UP-CREDIT needs itemidreff. "AUTO" passes the
     * refhno check.
     */
    private void Validate_Save() throws Exception {

        if (getDataSetMaster().isNull("refhno") || getDataSetMaster().getString(
                "refhno").length() == 0) {
            throw new Exception("Kode refund belum diisi !");
        }
        if (getDataSetMaster().isNull("vendorid") || getDataSetMaster().getString(
                "vendorid").length() == 0) {
            throw new Exception("Kode suplier belum diisi !");
        }
        // A document with no item lines cannot be saved, whatever its type.
        if (getDataSetDetail(0).getRowCount() <= 0) {
            throw new Exception("Tidak ada detail item refund !");
        }
        if (getDataSetMaster().isNull("refhtype") || getDataSetMaster().getString(
                "refhtype").length() == 0) {
            throw new Exception("Tipe penerimaan refund belum diisi !");
        }
        if ("POT".equalsIgnoreCase(getDataSetMaster().getString("refhtype")) && (getDataSetMaster().isNull(
                "purcreff") || getDataSetMaster().getString("purcreff").length() == 0)) {
            throw new Exception("Nomor hutang belum diisi !");
        }
        if (getDataSetMaster().getString("refhtype").length() > 0 && ("DOWN-CASH".equalsIgnoreCase(getDataSetMaster().getString(
                "refhtype")) || "UP-CASH".equalsIgnoreCase(getDataSetMaster().getString(
                        "refhtype"))) && (getDataSetMaster().isNull("cashid") || getDataSetMaster().getString("cashid").length() == 0)) {
            throw new Exception("Pilih Kas/Bank !");
        }
        if (getDataSetMaster().getString("refhtype").length() > 0 && "DOWN-CREDIT".equalsIgnoreCase(getDataSetMaster().getString(
                "refhtype")) && !getDataSetMaster().getBoolean("isfcn") && (getDataSetMaster().isNull(
                        "purcreff") || getDataSetMaster().getString("purcreff").length() == 0)) {
            throw new Exception("Pilih Nota Penjualan !");

        }
        if (getDataSetMaster().getString("refhtype").length() > 0 && "UP-CREDIT".equalsIgnoreCase(getDataSetMaster().getString(
                "refhtype")) && (getDataSetMaster().isNull("itemidreff") || getDataSetMaster().getString(
                        "itemidreff").length() == 0)) {
            throw new Exception("Pilih Kode Item !");

        }


    }

    /**
     * Save Current Data
     *
     * @throws Exception error
     */
    @Override
    public void Save() throws Exception {
        // Validation runs before any field is stamped, so a rejected save changes nothing.
        Validate_Save();
        getDataSetMaster().setString("updby", BAuthMgr.getDefault().getUserID());

        // Clears the references each type does not use. The cash types and UP-INV drop purcreff,
        // itemidreff, duedate and isfcn. UP-CREDIT keeps itemidreff and duedate. DOWN-CREDIT keeps
        // purcreff only when isfcn is false. Any other type value is saved as entered.
        if ("DOWN-CASH".equalsIgnoreCase(getDataSetMaster().getString("refhtype")) || "UP-CASH".equalsIgnoreCase(getDataSetMaster().getString(
                "refhtype")) || "UP-INV".equalsIgnoreCase(getDataSetMaster().getString("refhtype"))) {
            getDataSetMaster().setString("purcreff", null);
            getDataSetMaster().setString("itemidreff", null);
            getDataSetMaster().setShort("duedate", (short) 0);
            getDataSetMaster().setBoolean("isfcn", false);
        } else if ("UP-CREDIT".equalsIgnoreCase(getDataSetMaster().getString("refhtype"))) {
            getDataSetMaster().setString("purcreff", null);
            getDataSetMaster().setBoolean("isfcn", false);
        } else if ("DOWN-CREDIT".equalsIgnoreCase(getDataSetMaster().getString("refhtype")) && !getDataSetMaster().getBoolean(
                "isfcn")) {
            getDataSetMaster().setString("itemidreff", null);
            getDataSetMaster().setShort("duedate", (short) 0);
        } else if ("DOWN-CREDIT".equalsIgnoreCase(getDataSetMaster().getString("refhtype")) && getDataSetMaster().getBoolean(
                "isfcn")) {
            getDataSetMaster().setString("itemidreff", null);
            getDataSetMaster().setShort("duedate", (short) 0);
            getDataSetMaster().setString("purcreff", null);
        }
        // Read before super.Save(), so it reflects whether the record carried the "AUTO" marker
        // when the save began.
        boolean isNew = "AUTO".equals(getDataSetMaster().getString("refhno"));
        super.Save();
        // The purchase is built only for UP-CREDIT, only on the first save of the refund and only
        // after super.Save() has run, so a failure here surfaces after the refund save.
        if (isNew && "UP-CREDIT".equalsIgnoreCase(getDataSetMaster().getString("refhtype"))) {
            doGeneratePurc();
        }
    }

    /**
     * Saves a single purchase for the same vendor with one line: item itemidreff at a list price
     * equal to refhtotal. It links back through reftype "REFH" and refno, and uses duedate as
     * duedays. Example: a refhtotal of 150000 on item X gives one purchase line of X at 150000.
     */
    public void doGeneratePurc() throws Exception {
        final String Type = "REFH";
        final String note = "Koreksi HPP #" + getDataSetMaster().getString("refhno");
        // purcTrans.New must come first because every setter below writes into the rows it
        // creates.
        purcTrans.New(getDataSetMaster().getString("vendorid"));
        purcTrans.getDataSetMaster().setDate("purcdate", getDataSetMaster().getDate("refhdate"));
        purcTrans.getDataSetMaster().setString("crtby", getDataSetMaster().getString("crtby"));
        purcTrans.getDataSetMaster().setString("updby", getDataSetMaster().getString("updby"));
        purcTrans.getDataSetMaster().setString("reftype", Type);
        purcTrans.getDataSetMaster().setString("refno", getDataSetMaster().getString("refhno"));
        purcTrans.getDataSetMaster().setString("purcnote", note);
        purcTrans.getDataSetMaster().setString("termtype", "R");
        purcTrans.getDataSetMaster().setBoolean("istaxed", false);
        purcTrans.getDataSetMaster().setBoolean("_xt", true);
        purcTrans.getDataSetMaster().setShort("duedays", getDataSetMaster().getShort("duedate"));
        purcTrans.getDataSetMaster().setBoolean("isimport", true);
        // Fills the detail row that is current on purcTrans right after its New call.
        purcTrans.getDataSetDetail().setString("itemid", getDataSetMaster().getString("itemidreff"));
        purcTrans.getDataSetDetail().setBigDecimal("listprice", getDataSetMaster().getBigDecimal("refhtotal"));
        purcTrans.Save();


    }

    /**
     * A Function helping to Save Bulk Pid into Detail Dataset
     *
     * @param pid the PID rows to add as details
     * @throws Exception
     */
    public void addBulkPID(Pid pid) throws Exception {
        // A null Pid adds nothing and leaves the dataset as it was.
        if (pid == null) {
            return;
        }

        int bookmark = getDataSetDetail().getRow();
        // With events off, DetailChanged neither numbers nor deletes the rows added here, so
        // numbering is done in the loop. The finally block turns events back on and clears bypass
        // even when an insert fails.
        enableDataSetEvents(false);
        setBypass(true);
        try {
            if (pid.getDataSet().getRowCount() > 0) {
                String itemid = getDataSetDetail().getString("itemid");
                String jtable_pid = getDataSetDetail().getString("pid");
                // When the current line is a valid item that uses PIDs but has no pid yet, that
                // placeholder line is removed so the imported rows take its place.
                if (ItemList.getInstance().isItemValid(itemid)
                        && ItemList.getInstance().usePID(itemid)
                        && (jtable_pid == null || jtable_pid.length() < 1)) {
                    getDataSetDetail().deleteRow();
                }
            }

            // Numbering continues after the last refhdno; if it is 3, three imported rows get 4, 5
            // and 6.
            short lastrefhdno = getDetail().getShort_LastRow("refhdno");

            for (int i = 0; i < pid.getDataSet().getRowCount(); i++) {

                pid.getDataSet().goToRow(i);
                getDetail(0).New();
                getDataSetDetail().setString("refhno", getDataSetMaster().getString("refhno"));
                getDataSetDetail().setShort("refhdno", ++lastrefhdno);

                getDataSetDetail().setString("itemid", pid.getString("itemid"));
                getDataSetDetail().setString("itemdesc", pid.getString("itemdesc"));
                getDataSetDetail().setString("pid", pid.getString("pid"));
                getDataSetDetail().setString("unit", pid.getString("unit"));
                getDataSetDetail().setBigDecimal("qty", pid.getBigDecimal("qty"));
                getDataSetDetail().setBigDecimal("listprice", pid.getBigDecimal("listprice"));

                getDataSetDetail().setString("whid", pid.getString("whid"));

                getDataSetDetail().post();

            }

            // Called once after the loop because the disabled events did not trigger the per-row
            // total updates.
            CalcTotalAmt();


        } catch (Exception e) {
            throw e;
        } finally {
            enableDataSetEvents(true);
            getDataSetDetail().goToRow(bookmark);
            setBypass(false);
        }
    }

    /**
     * Recomputes every item line's average cost when the master's refhtype changes.
     */
    private class MasterProperty implements java.beans.PropertyChangeListener {

        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();
            if ("refhtype".equalsIgnoreCase(propertyName)) {
                CalcDetailAvgCost();
            }
        }
    }

    /**
     * Keeps refhtotal in step with any change to a line's subtotal.
     */
    private class DetailProperty implements java.beans.PropertyChangeListener {

        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();
            if ("subtotal".equalsIgnoreCase(propertyName)) {
                CalcTotalAmt();
            }
        }
    }

    /**
     * Keeps useinvtotal in step with any change to an inventory line's subtotalinv.
     */
    private class InvDetailProperty implements java.beans.PropertyChangeListener {

        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();
            if ("subtotalinv".equalsIgnoreCase(propertyName)) {
                CalcTotalAmtInv();
            }
        }
    }

    /**
     * Posting a row without an itemid deletes it, so blank lines are never kept, and sums the
     * subtotals of the lines left again.
     */
    private class DetailChanged implements DataChangeListener {

        @Override
        public void postRow(DataChangeEvent dce) throws Exception {
            if (getDataSetDetail(0).getString("itemid") == null || getDataSetDetail(0).getString("itemid").length() <= 0) {
                getDataSetDetail(0).deleteRow();
                CalcTotalAmt();
            }
        }

        @Override
        public void dataChanged(DataChangeEvent dce) {
            // For a row added that has no itemid yet, numbers the row after the highest
            // refhdno and fills in refhno and the last-used warehouse. Example: rows 1 and 3 give 4.
            if (dce.getID() == DataChangeEvent.ROW_ADDED && getDataSetDetail(0).isNull("itemid")) {
                /**
                 * * set up row **
                 */
                getDataSetDetail(0).setShort("refhdno", (short) (getDetail(0).getShort_LastRow("refhdno") + 1));
                getDataSetDetail(0).setString("refhno", getDataSetMaster().getString("refhno"));
                getDataSetDetail(0).setString("whid", getLastWHID());
            }
        }
    }

    /**
     * Mirrors DetailChanged for the inventory-usage lines. A posted line with no itemid is deleted
     * and useinvtotal is summed again. A new blank line gets the next useinvno, the master refhno
     * and the last warehouse.
     */
    private class DetailUseInvChanged implements DataChangeListener {

        @Override
        public void postRow(DataChangeEvent dce) throws Exception {
            if (getDataSetDetail(1).getString("itemid") == null || getDataSetDetail(1).getString("itemid").length() <= 0) {
                getDataSetDetail(1).deleteRow();
                CalcTotalAmtInv();
            }
        }

        @Override
        public void dataChanged(DataChangeEvent dce) {
            // Runs on every data change, not only row adds, passing a non-empty master crcid on to
            // useinv each time.
            if (getDataSetMaster().getString("crcid") != null && getDataSetMaster().getString("crcid").length() > 0) {
                useinv.setCRCID(getDataSetMaster().getString("crcid"));
            }

            if (dce.getID() == DataChangeEvent.ROW_ADDED && getDataSetDetail(1).isNull("itemid")) {
                /**
                 * * set up row **
                 */
                getDataSetDetail(1).setShort("useinvno", (short) (getDetail(1).getShort_LastRow("useinvno") + 1));
                getDataSetDetail(1).setString("refhno", getDataSetMaster().getString("refhno"));
                getDataSetDetail(1).setString("whid", getLastWHID());
            }
        }
    }
}
