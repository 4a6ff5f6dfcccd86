/*
 * Holds one exchange transaction: a header row and two detail tables, with source lines at detail
 * index 0 and substitute lines at index 1. Data-change listeners on each detail delete posted rows
 * that have no item, seed new rows and pass header values down. Property listeners sum the line
 * subtotals into the header columns srcsubtotal and sbtsubtotal. Save chooses which new-record
 * procedure to use from a shared flag, then validates, renumbers the lines and defers to the base
 * save. addBulkPID inserts a batch of PID rows into either detail with events off and then sums
 * the total itself.
 */
package com.galdenix.koreksihppruislag.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.bee.bl.BPAccList;
import com.galdenix.bee.bl.BPList;
import com.galdenix.bee.bl.City;
import com.galdenix.bee.bl.Cmp;
import com.galdenix.bee.bl.Defa;
import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.bl.Per;
import com.galdenix.bee.bl.Pid;
import com.galdenix.bee.bl.Reg;
import com.galdenix.bee.bl.Stock;
import com.galdenix.koreksihppruislag.bl.proc.SPRuislag_New;
import com.galdenix.koreksihppruislag.bl.proc.SPRuislag_Void;
import com.galdenix.koreksihppruislag.bl.proc.spRuislag_New_Authenticate;
import com.galdenix.koreksihppruislag.cekInstance;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.BUtil;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTrans;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.galdenix.lib.security.BAuthMgr;
import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.dataset.DataChangeListener;
import com.borland.dx.dataset.DataSet;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;

public class RuislagTrans extends BTrans {

    private Ruislag master = null;
    private RLSource detailSource = null;
    private RLSubtitute detailSubtitute = null;
    /**
     * Read from the registry once, when this object is built; each new detail row takes it as its
     * warehouse until setLastWHID changes it.
     */
    private String lastWHID = Reg.getInstance().getValueString("WHPURC");
    /**
     * One listener instance serves both detail tables and tells them apart by property name.
     */
    private RuislagProperty ruislagProperty = new RuislagProperty();

    private SPRuislag_Void spvoid = null;
    private SPRuislag_New spnew = null;
    private spRuislag_New_Authenticate spnewcheck = null;
    private boolean cek = false;

    /**
     * The order matters: initTrans fills the table fields, which are null until then. Then the
     * tables are registered, and the registration order fixes detail index 0 as source and 1 as
     * substitute. Every getDataSetDetail(0/1) call in this class relies on that. The listeners can
     * only be attached once the details are registered.
     */
    public RuislagTrans() {
        super(BDM.getDefault(), "RUISLAG", "ruislagno", "ruislag");
        initTrans();
        setMaster(master);
        addDetail(detailSource);
        addDetail(detailSubtitute);

        getDataSetDetail(0).addDataChangeListener(new SourceChanged());
        getDataSetDetail(1).addDataChangeListener(new SubtituteChanged());
        detailSource.addPropertyChangeListener("subtotalsrc", ruislagProperty);
        detailSubtitute.addPropertyChangeListener("subtotalsbt", ruislagProperty);

        spvoid = new SPRuislag_Void();
        spnew = new SPRuislag_New();
        spnewcheck= new spRuislag_New_Authenticate();
        // Until Save runs, the base class uses the checking procedure for new records.
        setspNew(spnewcheck);
        setspVoid(spvoid);
    }

    private void initTrans() {
        master = (Ruislag) BTableProvider.createTable(Ruislag.class);
        detailSource = (RLSource) BTableProvider.createTable(RLSource.class);
        detailSubtitute = (RLSubtitute) BTableProvider.createTable(RLSubtitute.class);
    }

    @Override
    public void New() {
        // super.New() creates the header row that the setters below fill.
        super.New();
        getDataSetMaster().setString("ruislagno", "AUTO");
        getDataSetMaster().setDate("ruislagdate", BUtil.getCurrentDate_SQL());
        getDataSetMaster().setString("bpid", "CASH");
        getDataSetMaster().setString("crtby", BAuthMgr.getDefault().getUserID());
        getDataSetMaster().setString("perid", Per.getInstance().getPeriodeActive());
        getDataSetMaster().setTimestamp("crtdate", BHelp.getCurrentDateTime());
        getDataSetMaster().setTimestamp("upddate", BHelp.getCurrentDateTime());
        // This reads bpid back after it was set to "CASH" above, so the header currency is the one
        // listed for the CASH partner. Moving this line above the bpid setter would look up the
        // wrong partner.
        getDataSetMaster().setString("crcid", BPAccList.getInstance().getCrcID(getMaster().getString("bpid")));

        // Both header totals start at zero rather than null, so an empty detail still shows and
        // saves a number.
        getDataSetMaster().setBigDecimal("srcsubtotal", BigDecimal.ZERO);
        getDataSetMaster().setBigDecimal("sbtsubtotal", BigDecimal.ZERO);
        getDataSetMaster().setString("accinv", Defa.getInstance().getValue("RUISLAG"));
    }

    public String getLastWHID() {
        return lastWHID;
    }

    public void setLastWHID(String lastWHID) {
        this.lastWHID = lastWHID;
    }

    /**
     * Adds up the subtotal column over every row of ds and writes the sum into the named header
     * column. For example, rows of 10, 5.5 and 0 give 15.5. With no rows the header gets 0. The
     * cursor is moved back afterwards, because the loop leaves it on the last row and the UI and
     * listeners read the current row.
     */
    public void calcTotalamt(DataSet ds, String column, String subtotal) {
        int n = ds.getRowCount();
        BigDecimal total = BigDecimal.ZERO;
        int bookmark = ds.getRow();
        for (int i = 0; i < n; i++) {
            ds.goToRow(i);
            total = total.add(ds.getBigDecimal(subtotal));
        }
        getDataSetMaster().setBigDecimal(column, total);
        ds.goToRow(bookmark);
    }

    /**
     * Case-insensitive match: subtotalsrc sums detail 0 into srcsubtotal, and subtotalsbt sums
     * detail 1 into sbtsubtotal.
     */
    private class RuislagProperty implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();
            if ("subtotalsrc".equalsIgnoreCase(propertyName)) {
                calcTotalamt(getDataSetDetail(0), "srcsubtotal", "subtotalsrc");
            }
            if ("subtotalsbt".equalsIgnoreCase(propertyName)) {
                calcTotalamt(getDataSetDetail(1), "sbtsubtotal", "subtotalsbt");
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, whose Indonesian message is
     * thrown as a plain Exception. The checks are: header number, partner, at least one line in
     * each detail, an item on every line, and a PID where the item needs one. The row loops leave
     * each detail's cursor on its last row.
     */
    private void validateSave() throws Exception {
        String message = "";

        try {
            if (getDataSetMaster().isNull("ruislagno") || getDataSetMaster().getString("ruislagno").length() == 0) {
                throw new Exception("Kode tukar guling / ruislag belum diisi !");
            }
            if (getDataSetMaster().isNull("bpid") || getDataSetMaster().getString("bpid").length() == 0) {
                message = null;
                // "CUST", in any letter case, gets the customer message; any other type value gets
                // the supplier message.
                if ("CUST".equalsIgnoreCase(getDataSetMaster().getString("ruislagtype"))) {
                    message = "Kode customer belum diisi !";
                } else {
                    message = "Kode suplier belum diisi !";
                }
                throw new Exception(message);
            }
            if (getDataSetDetail(0).getRowCount() <= 0) {
                throw new Exception("Tidak ada item yang di tukar ! ");
            }
            if (getDataSetDetail(1).getRowCount() <= 0) {
                throw new Exception("Tidak ada item pengganti !");
            }
            message = null;
            /* Cek untuk item yang diganti */
            for (int i = 0; i < getDataSetDetail(0).rowCount(); i++) {
                getDataSetDetail(0).goToRow(i);
                if (getDataSetDetail(0).getString("itemid").length() <= 0) {
                    throw new Exception("Kode item asal belum diisi!");
                } else {
                    // A PID is only required for items that ItemList flags as using one; other
                    // items may leave pid empty.
                    if (ItemList.getInstance().usePID(getDataSetDetail(0).getString("itemid"))) {
                        if (getDataSetDetail(0).getString("pid") == null || getDataSetDetail(0).getString("pid").length() == 0) {
                            throw new Exception("PID untuk kode item asal #" + getDataSetDetail(0).getString("itemid") + " harus dicantumkan !");
                        }
                    }
                }
            }
            /* Cek untuk item pengganti */
            for (int i = 0; i < getDataSetDetail(1).rowCount(); i++) {
                getDataSetDetail(1).goToRow(i);
                if (getDataSetDetail(1).getString("itemid").length() <= 0) {
                    throw new Exception("Kode item pengganti belum diisi!");
                } else {
                    if (ItemList.getInstance().usePID(getDataSetDetail(1).getString("itemid"))) {
                        if (getDataSetDetail(1).getString("pid") == null || getDataSetDetail(1).getString("pid").length() == 0) {
                            throw new Exception("PID untuk kode item pengganti #" + getDataSetDetail(1).getString("itemid") + " harus dicantumkan !");
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void Save() throws Exception {
        // The shared flag is cleared before validation, so it applies to one save attempt only,
        // even one that then fails. Every save without the flag goes back to the checking
        // procedure.
        if (cekInstance.getInstance().getCek()) {
            setspNew(spnew);
            cekInstance.getInstance().setCek(false);
        } else {
            setspNew(spnewcheck);
        }
        ((RLSource) getDetail(0)).setChanged(false);
        try {
            validateSave();
            // The updater is stamped before super.Save() so that it is written along with the
            // record.
            getDataSetMaster().setString("updby", BAuthMgr.getDefault().getUserID());
            // Line numbers in both details are rebuilt just before writing: rlsourceno in detail 0
            // and rlsubtituteno in detail 1.
            BLUtil.renumberDetail(this, "rlsourceno", 0);
            BLUtil.renumberDetail(this, "rlsubtituteno", 1);
            super.Save();
        } finally {
            // Also after a refused save, so the source lines entered next are checked and priced.
            ((RLSource) getDetail(0)).setChanged(true);
        }
    }

    /**
     * Copies company name, address, phone and city from the current row of the company data set
     * into the header's print columns. It also fills in the partner's name and a type label, using
     * the same CUST-or-other rule as validateSave.
     */
    public void initPrint() {
        DataSet drcmp = Cmp.getInstance().getDataSet();
        String typeDesc = null;
        if ("CUST".equalsIgnoreCase(getDataSetMaster().getString("ruislagtype"))) {
            typeDesc = "Ke Customer";
        } else {
            typeDesc = "Ke Suplier";
        }
        getDataSetMaster().setString("cmpname", drcmp.getString("cmpname"));
        getDataSetMaster().setString("cmpaddr", drcmp.getString("cmpaddr"));
        getDataSetMaster().setString("cmpphone", drcmp.getString("phone"));
        getDataSetMaster().setString("cmpcity", City.getInstance().getCityName(drcmp.getString("cityid")));
        getDataSetMaster().setString("bpname", BPList.getInstance().getBPName(getDataSetMaster().getString("bpid")));
        getDataSetMaster().setString("ruislagtypedesc", typeDesc);
    }

    /**
     * Appends one detail row per row of pid to detail index (0 source, 1 substitute). A null pid
     * does nothing. Data-set events and bypass are off for the batch, so the seeding and
     * delete-on-post listeners do not run on each row. They are switched back on in finally, even
     * on failure.
     */
    public void addBulkPID(Pid pid, int index) throws Exception {
        if (pid == null) {
            return;
        }

        int bookmark = getDataSetDetail(index).getRow();
        enableDataSetEvents(false);
        setBypass(true);

        try {
            /*
             hapus baris aktif kalau itemnya memakai PID
             tapi PID-nya masih kosong
             */
            if (pid.getDataSet().getRowCount() > 0) {
                // Only runs when there is something to add, so a pending row for a PID item with
                // no PID yet is replaced by the batch and not left behind to fail validateSave.
                String itemid = getDataSetDetail(index).getString("itemid");
                String jtable_pid = getDataSetDetail(index).getString("pid");
                if (ItemList.getInstance().isItemValid(itemid)
                        && ItemList.getInstance().usePID(itemid)
                        && (jtable_pid == null || jtable_pid.length() < 1)) {
                    getDataSetDetail(index).deleteRow();
                }
            }

            // Numbering continues from the last existing line. For example, a last line of 3 and
            // two PIDs give 4 and 5. For any index other than 0 or 1, no line number is set and no
            // total is summed.
            short lastno = 0;
            if (index == 0) {
                lastno = getDetail().getShort_LastRow("rlsourceno");
            } else if (index == 1) {
                lastno = getDetail(1).getShort_LastRow("rlsubtituteno");
            }

            for (int i = 0; i < pid.getDataSet().getRowCount(); i++) {
                pid.getDataSet().goToRow(i);

                /* Add to detail */
                getDetail(index).New();
                // The header number is copied by hand because the listener that normally seeds it
                // is off.
                getDataSetDetail(index).setString("ruislagno",
                        getDataSetMaster().getString("ruislagno"));
                if (index == 0) {
                    getDataSetDetail(index).setShort("rlsourceno", ++lastno);
                } else if (index == 1) {
                    getDataSetDetail(index).setShort("rlsubtituteno", ++lastno);
                }
                getDataSetDetail(index).setString("itemid", pid.getString("itemid"));
                getDataSetDetail(index).setString("itemdesc", pid.getString("itemdesc"));
                getDataSetDetail(index).setString("whid", pid.getString("whid"));
                getDataSetDetail(index).setString("pid", pid.getString("pid"));
                getDataSetDetail(index).setString("unit", pid.getString("unit"));
                getDataSetDetail(index).setBigDecimal("qty", pid.getBigDecimal("qty"));
                getDataSetDetail(index).setBigDecimal("listprice", pid.getBigDecimal("listprice"));

                // A zero price in the PID row is replaced by the stock cost of that item in that
                // warehouse; otherwise the PID price stands.
                if (pid.getBigDecimal("listprice").compareTo(BigDecimal.ZERO) == 0) {
                    getDataSetDetail(index).setBigDecimal("listprice",
                            Stock.getInstance().getCost(pid.getString("itemid"), pid.getString("whid")));
                } else {
                    getDataSetDetail(index).setBigDecimal("listprice",
                            pid.getBigDecimal("listprice"));
                }
                getDataSetDetail(index).post();
            }
            // The total is summed here because, with events off, the subtotal listeners did not
            // run.
            if (index == 0) {
                calcTotalamt(getDataSetDetail(index), "srcsubtotal", "subtotalsrc");
            } else if (index == 1) {
                calcTotalamt(getDataSetDetail(index), "sbtsubtotal", "subtotalsbt");
            }

        } catch (Exception e) {
            throw e;
        } finally {
            enableDataSetEvents(true);
            // Moves back to the row index that was current before the batch. If that row was
            // deleted above, the index now points to a different row.
            getDataSetDetail(index).goToRow(bookmark);
            setBypass(false);
        }
    }

    /**
     * Keeps the source detail consistent. A posted row without an item is deleted, so blank rows
     * are never kept, and the header total is summed again.
     */
    private class SourceChanged implements DataChangeListener {

        public void postRow(DataChangeEvent dce) throws Exception {
            if (getDataSetDetail(0).getString("itemid") == null || getDataSetDetail(0).getString("itemid").length() <= 0) {
                getDataSetDetail(0).deleteRow();
                calcTotalamt(getDataSetDetail(0), "srcsubtotal", "subtotalsrc");
            }
        }

        /**
         * On every change, passes the header currency (only when it is non-empty) and the partner
         * down to the source table, so its own handling uses the current header values.
         */
        public void dataChanged(DataChangeEvent dce) {
            if (getDataSetMaster().getString("crcid") != null && getDataSetMaster().getString("crcid").length() > 0) {
                detailSource.setCRCID(getDataSetMaster().getString("crcid"));
            }
            detailSource.setBPID(getDataSetMaster().getString("bpid"));
            // For a row added with no item yet, the row is seeded with its line number
            // (position + 1, so row 0 becomes 1), the header number and the last warehouse used.
            if (dce.getID() == DataChangeEvent.ROW_ADDED) {
                if (getDataSetDetail(0).isNull("itemid")) {
                    getDataSetDetail(0).setShort("rlsourceno", (short) (getDataSetDetail(0).getRow() + 1));
                    getDataSetDetail(0).setString("ruislagno", getDataSetMaster().getString("ruislagno"));
                    getDataSetDetail(0).setString("whid", getLastWHID());
                }
            }
        }
    }

    /**
     * Works like SourceChanged for detail 1, except that only the currency is passed down, not the
     * partner.
     */
    private class SubtituteChanged implements DataChangeListener {

        public void postRow(DataChangeEvent dce) throws Exception {
            if (getDataSetDetail(1).getString("itemid") == null || getDataSetDetail(1).getString("itemid").length() <= 0) {
                getDataSetDetail(1).deleteRow();
                calcTotalamt(getDataSetDetail(1), "sbtsubtotal", "subtotalsbt");
            }
        }

        public void dataChanged(DataChangeEvent dce) {
            if (getDataSetMaster().getString("crcid") != null && getDataSetMaster().getString("crcid").length() > 0) {
                detailSubtitute.setCRCID(getDataSetMaster().getString("crcid"));
            }
            if (dce.getID() == DataChangeEvent.ROW_ADDED) {
                if (getDataSetDetail(1).isNull("itemid")) {
                    // Seeded like a source row: the line number is the row position plus 1, and it
                    // takes the header number and the last warehouse.
                    getDataSetDetail(1).setShort("rlsubtituteno", (short) (getDataSetDetail(1).getRow() + 1));
                    getDataSetDetail(1).setString("ruislagno", getDataSetMaster().getString("ruislagno"));
                    getDataSetDetail(1).setString("whid", getLastWHID());
                }
            }
        }
    }
}
