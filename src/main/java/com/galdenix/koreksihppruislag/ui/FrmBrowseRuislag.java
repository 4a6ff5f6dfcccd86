/*
 * Shows a browse window over the ruislag table with three tabs: a list of ruislag rows, the same
 * rows joined with rlsource, and the same rows joined with rlsubtitute. Each tab has its own
 * filter panel and a read-only grid. Each tab also pairs a QueryDataSet, which runs the SQL, with
 * a DataSetView that its grid reads. A Refresh method builds the SQL from that tab's filter
 * widgets, reopens the query, sets the column captions, then rebinds the view. The constructor
 * fills all three tabs once; afterwards doRefresh reloads only the selected tab, and f1Action
 * first stores a code filter in the shared ruislagno field. A double-click or Enter in any grid
 * opens that row's ruislag through FrmRuislagFactory, and the New button shows a popup whose two
 * items create a form of type "C" or "S".
 */
package com.galdenix.koreksihppruislag.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.InternalFrameBrowse;
import com.galdenix.bee.ui.myswing.JCboBranch;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.bee.ui.myswing.PikDept;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.bee.ui.myswing.PikPrj;
import com.galdenix.koreksihppruislag.abstraction.AbstractBrowseRuislag;
import com.galdenix.koreksihppruislag.abstraction.AbstractRuislag;
import com.galdenix.koreksihppruislag.factory.FrmRuislagFactory;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dbswing.JBPeriode;
import com.galdenix.lib.dbswing.JBStatusbarDialog;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.galdenix.lib.security.BAuthMgr;
import com.borland.dx.dataset.DataSetView;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements AbstractBrowseRuislag by returning itself from getFrame and by opening factory-made
 * forms in doNew and doEdit. The query and view fields below are created with the instance and
 * reused by every refresh; they are never replaced.
 */
public class FrmBrowseRuislag extends InternalFrameBrowse implements AbstractBrowseRuislag {

    /**
     * Query for the first tab. jBdbTable1 does not read it directly but through dsv, which
     * RefreshMaster points at this set's storage after every reopen.
     */
    private QueryDataSet qds = new QueryDataSet();
    /**
     * View bound to jBdbTable1 in initComponents, before any query has run. It stays closed until
     * RefreshMaster first opens it, and the first grid's key and mouse handlers read the current
     * ruislagno from it.
     */
    private DataSetView dsv = new DataSetView();
    /**
     * Query and view for the second tab, joined with rlsource. RefreshDetailAsal reloads them and
     * jBdbTable2 shows them through dsv_asal.
     */
    private QueryDataSet qds_asal = new QueryDataSet();
    private DataSetView dsv_asal = new DataSetView();
    /**
     * Query and view for the third tab, joined with rlsubtitute. RefreshDetailPengganti reloads
     * them and jBdbTable3 shows them through dsv_pengganti.
     */
    private QueryDataSet qds_pengganti = new QueryDataSet();
    private DataSetView dsv_pengganti = new DataSetView();
    /**
     * Code filter shared by all three Refresh methods. When it is null or empty they add no code
     * condition; otherwise each one matches it anywhere in the code, ignoring case. Only f1Action
     * assigns it.
     */
    private String ruislagno = null;
    /**
     * Object id passed to the toolbar, together with the default BAuthMgr, in initForm.
     */
    private static final String OBJID = "999004";
    /**
     * Used only to log the failure reported in f1Action.
     */
    private static Logger logger = LoggerFactory.getLogger(FrmBrowseRuislag.class);
    /**
     * Menu shown under the toolbar's New button; initPopUpToolbar adds its two items.
     */
    private JPopupMenu popUpMenu = new JPopupMenu();

    /**
     * The order of these calls matters. initComponents creates every widget the later steps use.
     * initForm sets the period pickers and the toolbar before initData first reads them. initData
     * runs all three queries, so every tab already has rows when the frame opens. A database
     * failure in initData is not caught here, so the exception leaves the constructor.
     */
    public FrmBrowseRuislag() {
        initComponents();
        initLang();
        initForm();
        initPopUpToolbar();
        initData();
    }

    /**
     * Sets the window title from a literal; the tab titles and labels come from the NbBundle
     * inside initComponents.
     */
    private void initLang() {
        setTitle("Daftar Tukar Guling | Koreksi HPP dan Tukar Guling");
    }

    /**
     * Runs after initComponents and before initData, so the three period pickers already hold what
     * UIMgr.setPeriode gives them for argument 0 when the first queries read them.
     */
    private void initForm() {

        // Each tab has its own period picker, so all three get the same starting setting here, and
        // changing one later leaves the other two as they are.
        UIMgr.setPeriode(jBPeriode1, 0);
        UIMgr.setPeriode(jBPeriode2, 0);
        UIMgr.setPeriode(jBPeriode3, 0);
        // The toolbar receives the object id and the auth manager once, at construction.
        jBToolbar1.setObjid(OBJID);
        jBToolbar1.setAuthMgr(BAuthMgr.getDefault());
    }

    /**
     * Both menu items share popUpMenu, and each calls the private doNew with a one-letter type.
     * Another type therefore needs only another item that calls doNew with its own code.
     */
    private void initPopUpToolbar() {
        JMenuItem menuCust = new JMenuItem("Ke Customer");
        menuCust.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                doNew("C");
            }
        });
        popUpMenu.add(menuCust);

        JMenuItem menuSupl = new JMenuItem("Ke Suplier");
        menuSupl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                doNew("S");
            }
        });
        popUpMenu.add(menuSupl);
        // This mouse listener on the New button opens the menu on press.
        // jBToolbar1ToolbarNewPerformed also opens it, so both paths use the same position rule.
        jBToolbar1.getBtnNew().addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e
            ) {
                // Coordinates are relative to e.getComponent(), the pressed button. x is the
                // button's x plus half its width, and y is its height. For a button at x 40 that
                // is 30 wide and 25 high, the menu opens at (55, 25), on the button's lower edge.
                popUpMenu.show(e.getComponent(), jBToolbar1.getBtnNew().getX() + jBToolbar1.getBtnNew().getWidth() / 2, jBToolbar1.getBtnNew().getHeight());

            }

        });
    }

    /**
     * Loads all three tabs whichever one is selected, unlike doRefresh, which reloads only the
     * selected tab. Each query uses the filter widgets as initForm left them.
     */
    private void initData() {
        RefreshMaster();
        RefreshDetailAsal();
        RefreshDetailPengganti();
    }

    /**
     * Builds the first tab's query, runs it and rebinds dsv. It is public, so other code can also
     * reload this tab. The SQL text and the filter conditions are kept in two buffers, and
     * JBSQL.setWHERE joins them only after every condition has been added.
     */
    public void RefreshMaster() {
        StringBuffer sql = new StringBuffer();
        StringBuffer filter = new StringBuffer();
        // The LEFT JOINs keep every ruislag row even when its bpid or branchid has no match;
        // bpname or branchname then comes back null. Selecting r.bpid gives a result column named
        // bpid, which initTable looks up by that name.
        sql.append("SELECT ruislagno,ruislagdate, r.bpid, bpname, b.branchname, srcsubtotal, sbtsubtotal FROM  ruislag r LEFT JOIN bp ON r.bpid = bp.bpid ");
        sql.append("LEFT JOIN branch b ON b.branchid = r.branchid ");
        // Each ANDFilter call adds to the same filter buffer, reading this tab's period, customer
        // picker and branch combo. The column names given here are the ones used in the resulting
        // conditions.
        JBSQL.ANDFilterPeriode(filter, "ruislagdate", jBPeriode1);
        JBSQL.ANDFilterPicker(filter, "r.bpid", pikCust1);
        JBSQL.ANDFilterCombo(filter, "r.branchid", jCboBranch1);
        // The code filter is added only for a non-empty ruislagno. With ruislagno "ab1", the
        // pattern %ab1% goes through BHelp.QuoteSingle and inside UPPER(ruislagno) like
        // Upper(...), so a code such as XAB12 matches whatever its case and wherever the text
        // appears.
        if (ruislagno != null && ruislagno.length() > 0) {
            JBSQL.ANDFilter(filter, "UPPER(ruislagno) like Upper(" + BHelp.QuoteSingle("%" + ruislagno + "%") + ")");
        }

        // setWHERE attaches the collected conditions to the SQL text.
        JBSQL.setWHERE(sql, filter);
        // The set is closed before a new QueryDescriptor replaces its query and opened again
        // afterwards, so each call runs the query afresh. On the first call the set is not yet
        // open, and the close is skipped.
        if (qds.isOpen()) {
            qds.close();
        }
        // The database comes from BDM.getDefault() at every refresh; no field keeps it.
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql.toString()));
        qds.open();

        // Runs after open, when the new query's columns exist, and before the view is rebound, so
        // the grid shows the set with its captions and widths already applied.
        initTable();
        // The view is closed, pointed at the new storage and reopened, which lets jBdbTable1,
        // bound to dsv, show the fresh rows. On the first call the close acts on a view that was
        // never opened.
        dsv.close();
        dsv.setStorageDataSet(qds.getStorageDataSet());
        dsv.open();
    }

    /**
     * Same steps as RefreshMaster for the second tab, but each ruislag row is joined with its
     * rlsource rows. One ruislag therefore gives one grid row per rlsource line, or a single row
     * of nulls if it has none.
     */
    public void RefreshDetailAsal() {
        StringBuffer sql = new StringBuffer();
        StringBuffer filter = new StringBuffer();
        // The item, pid, department and project columns are unqualified, so they must stay
        // unambiguous across the joined tables. The code is taken from rs, so it is null for a
        // ruislag without rlsource rows.
        sql.append("SELECT rs.ruislagno,ruislagdate, r.bpid, bpname,itemid,itemdesc, pid,whname,b.branchname,deptid,prjid FROM  ruislag r LEFT JOIN bp ON r.bpid = bp.bpid ");
        sql.append("LEFT JOIN rlsource rs ON r.ruislagno = rs.ruislagno ");
        sql.append("LEFT JOIN branch b ON b.branchid = r.branchid ");
        // wh is joined on rs.whid, so whname is null whenever a ruislag has no rlsource line.
        sql.append("LEFT JOIN wh ON rs.whid=wh.whid");
        JBSQL.ANDFilterPeriode(filter, "ruislagdate", jBPeriode2);
        JBSQL.ANDFilterPicker(filter, "r.bpid", pikCust2);
        JBSQL.ANDFilterCombo(filter, "r.branchid", jCboBranch2);
        // The item, department and project pickers filter on columns from the joined rows. Any
        // condition on them drops the null rows that a ruislag without rlsource lines produces.
        JBSQL.ANDFilterPicker(filter, "itemid", pikItem1);
        JBSQL.ANDFilterPicker(filter, "deptid", pikDept1);
        JBSQL.ANDFilterPicker(filter, "prjid", pikPrj1);

        // Here the code match uses rs.ruislagno, so a ruislag without rlsource rows never matches
        // a code filter, even when its own code would.
        if (ruislagno != null && ruislagno.length() > 0) {
            JBSQL.ANDFilter(filter, "UPPER(rs.ruislagno) like Upper(" + BHelp.QuoteSingle("%" + ruislagno + "%") + ")");
        }

        JBSQL.setWHERE(sql, filter);
        // Same close, new query and reopen order as RefreshMaster, applied to qds_asal.
        if (qds_asal.isOpen()) {
            qds_asal.close();
        }
        qds_asal.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql.toString()));
        qds_asal.open();

        // Captions and widths are set before dsv_asal, which feeds jBdbTable2, is rebound.
        initTableAsal();
        dsv_asal.close();
        dsv_asal.setStorageDataSet(qds_asal.getStorageDataSet());
        dsv_asal.open();
    }

    /**
     * Mirrors RefreshDetailAsal for the third tab: it joins rlsubtitute instead of rlsource and
     * reads the third set of filter widgets. It selects the same columns, so initTablePengganti
     * looks up the same names.
     */
    public void RefreshDetailPengganti() {
        StringBuffer sql = new StringBuffer();
        StringBuffer filter = new StringBuffer();
        sql.append("SELECT rs.ruislagno,ruislagdate, r.bpid, bpname,itemid,itemdesc, pid,whname,b.branchname,deptid,prjid FROM  ruislag r LEFT JOIN bp ON r.bpid = bp.bpid ");
        // rlsubtitute gets the same alias rs as rlsource has in RefreshDetailAsal, so the select
        // list, the wh join and the code filter read the same in both methods.
        sql.append("LEFT JOIN rlsubtitute rs ON r.ruislagno = rs.ruislagno ");
        sql.append("LEFT JOIN branch b ON b.branchid = r.branchid ");
        sql.append("LEFT JOIN wh ON rs.whid=wh.whid");
        // These are the third tab's own widgets: jBPeriode3, pikCust3, jCboBranch3, pikItem2,
        // pikDept2 and pikPrj2.
        JBSQL.ANDFilterPeriode(filter, "ruislagdate", jBPeriode3);
        JBSQL.ANDFilterPicker(filter, "r.bpid", pikCust3);
        JBSQL.ANDFilterCombo(filter, "r.branchid", jCboBranch3);
        JBSQL.ANDFilterPicker(filter, "itemid", pikItem2);
        JBSQL.ANDFilterPicker(filter, "deptid", pikDept2);
        JBSQL.ANDFilterPicker(filter, "prjid", pikPrj2);
        // Same case-insensitive substring match on rs.ruislagno as in the second tab, with the
        // same effect on ruislag rows that have no joined row.
        if (ruislagno != null && ruislagno.length() > 0) {
            JBSQL.ANDFilter(filter, "UPPER(rs.ruislagno) like Upper(" + BHelp.QuoteSingle("%" + ruislagno + "%") + ")");
        }

        JBSQL.setWHERE(sql, filter);
        // Closed, given the new query and reopened, as in the other two methods.
        if (qds_pengganti.isOpen()) {
            qds_pengganti.close();
        }
        qds_pengganti.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql.toString()));
        qds_pengganti.open();

        // Captions and widths are set before dsv_pengganti is rebound for jBdbTable3.
        initTablePengganti();
        dsv_pengganti.close();
        dsv_pengganti.setStorageDataSet(qds_pengganti.getStorageDataSet());
        dsv_pengganti.open();
    }

    /**
     * Runs after each reopen in RefreshMaster, so its settings apply to the columns of the newly
     * opened query. Every name used here must be a column of RefreshMaster's SELECT, so renaming a
     * column there means renaming it here as well.
     */
    private void initTable() {
        // The loop covers every column by index, bpid included, so no cell in the grid can be
        // edited whatever the query returns.
        for (int i = 0; i < qds.getColumnCount(); i++) {
            qds.getColumn(i).setEditable(false);
        }

        qds.getColumn("ruislagno").setWidth(8);
        qds.getColumn("ruislagno").setCaption("Kode");

        qds.getColumn("ruislagdate").setWidth(8);
        qds.getColumn("ruislagdate").setCaption("Tanggal");

        // bpid stays in the result but gets a visibility setting of 0 instead of the width and
        // caption that every other column here receives.
        qds.getColumn("bpid").setVisible(0);

        qds.getColumn("bpname").setWidth(25);
        qds.getColumn("bpname").setCaption("Nama Customer");

        qds.getColumn("branchname").setWidth(10);
        qds.getColumn("branchname").setCaption("Cabang");

        qds.getColumn("srcsubtotal").setWidth(9);
        qds.getColumn("srcsubtotal").setCaption("Total Asal");

        qds.getColumn("sbtsubtotal").setWidth(9);
        qds.getColumn("sbtsubtotal").setCaption("Total Pengganti");
    }

    /**
     * Same pattern as initTable for the eleven columns of RefreshDetailAsal's query; the column
     * named ruislagno here is rs.ruislagno from the SELECT.
     */
    private void initTableAsal() {
        // All eleven columns are made read-only before the named settings are applied.
        for (int i = 0; i < qds_asal.getColumnCount(); i++) {
            qds_asal.getColumn(i).setEditable(false);
        }

        qds_asal.getColumn("ruislagno").setWidth(8);
        qds_asal.getColumn("ruislagno").setCaption("Kode");

        qds_asal.getColumn("ruislagdate").setWidth(8);
        qds_asal.getColumn("ruislagdate").setCaption("Tanggal");

        // As in initTable, bpid gets only the visibility value 0.
        qds_asal.getColumn("bpid").setVisible(0);

        qds_asal.getColumn("bpname").setWidth(25);
        qds_asal.getColumn("bpname").setCaption("Nama Customer");

        qds_asal.getColumn("itemid").setWidth(10);
        qds_asal.getColumn("itemid").setCaption("Kode Item");

        qds_asal.getColumn("itemdesc").setWidth(25);
        qds_asal.getColumn("itemdesc").setCaption("Nama Item");

        qds_asal.getColumn("pid").setWidth(10);
        qds_asal.getColumn("pid").setCaption("PID");

        qds_asal.getColumn("whname").setWidth(10);
        qds_asal.getColumn("whname").setCaption("Gudang");

        qds_asal.getColumn("branchname").setWidth(10);
        qds_asal.getColumn("branchname").setCaption("Cabang");

        qds_asal.getColumn("deptid").setWidth(8);
        qds_asal.getColumn("deptid").setCaption("Depart");

        qds_asal.getColumn("prjid").setWidth(8);
        qds_asal.getColumn("prjid").setCaption("Proyek");
    }

    /**
     * Same settings as initTableAsal for the same eleven columns. Only the order of the branchname
     * and whname blocks differs, which changes nothing because each column is looked up by name.
     */
    private void initTablePengganti() {
        // Read-only for every column, as in the other two tables.
        for (int i = 0; i < qds_pengganti.getColumnCount(); i++) {
            qds_pengganti.getColumn(i).setEditable(false);
        }

        qds_pengganti.getColumn("ruislagno").setWidth(8);
        qds_pengganti.getColumn("ruislagno").setCaption("Kode");

        qds_pengganti.getColumn("ruislagdate").setWidth(8);
        qds_pengganti.getColumn("ruislagdate").setCaption("Tanggal");

        // bpid again gets only the visibility value 0.
        qds_pengganti.getColumn("bpid").setVisible(0);

        qds_pengganti.getColumn("bpname").setWidth(25);
        qds_pengganti.getColumn("bpname").setCaption("Nama Customer");

        qds_pengganti.getColumn("itemid").setWidth(10);
        qds_pengganti.getColumn("itemid").setCaption("Kode Item");

        qds_pengganti.getColumn("itemdesc").setWidth(25);
        qds_pengganti.getColumn("itemdesc").setCaption("Nama Item");

        qds_pengganti.getColumn("pid").setWidth(10);
        qds_pengganti.getColumn("pid").setCaption("PID");

        qds_pengganti.getColumn("branchname").setWidth(10);
        qds_pengganti.getColumn("branchname").setCaption("Cabang");

        qds_pengganti.getColumn("whname").setWidth(10);
        qds_pengganti.getColumn("whname").setCaption("Gudang");

        qds_pengganti.getColumn("deptid").setWidth(8);
        qds_pengganti.getColumn("deptid").setCaption("Depart");

        qds_pengganti.getColumn("prjid").setWidth(8);
        qds_pengganti.getColumn("prjid").setCaption("Proyek");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {

        // Every widget is created before any of them is configured, so the listener and layout
        // code below can refer to any of them.
        jBToolbar1 = new JBToolbar();
        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        TabList = new JTabbedPane();
        jFormBackgroundPanel3 = new JFormBackgroundPanel();
        jPanel1 = new JPanel();
        jLabel5 = new JLabel();
        pikCust1 = new PikCust();
        jLabel6 = new JLabel();
        jBPeriode1 = new JBPeriode();
        jLabel7 = new JLabel();
        jCboBranch1 = new JCboBranch();
        jScrollPane1 = new JScrollPane();
        jBdbTable1 = new JBdbTable();
        jFormBackgroundPanel2 = new JFormBackgroundPanel();
        jPanel2 = new JPanel();
        jLabel8 = new JLabel();
        pikCust2 = new PikCust();
        jLabel9 = new JLabel();
        jBPeriode2 = new JBPeriode();
        jLabel10 = new JLabel();
        jCboBranch2 = new JCboBranch();
        jLabel11 = new JLabel();
        pikItem1 = new PikItem();
        pikPrj1 = new PikPrj();
        pikDept1 = new PikDept();
        jLabel4 = new JLabel();
        jLabel13 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jBdbTable2 = new JBdbTable();
        jFormBackgroundPanel4 = new JFormBackgroundPanel();
        jPanel3 = new JPanel();
        jLabel12 = new JLabel();
        pikCust3 = new PikCust();
        jLabel14 = new JLabel();
        jBPeriode3 = new JBPeriode();
        jLabel15 = new JLabel();
        jCboBranch3 = new JCboBranch();
        jLabel16 = new JLabel();
        pikItem2 = new PikItem();
        pikPrj2 = new PikPrj();
        pikDept2 = new PikDept();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        jScrollPane3 = new JScrollPane();
        jBdbTable3 = new JBdbTable();
        jFormLabel1 = new JFormLabel();
        jBStatusbarDialog1 = new JBStatusbarDialog();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        // Cancel, Delete, Open, Print, Save and Void are disabled. New, Edit and Refresh keep the
        // toolbar's default state, and of those three only New and Refresh have handlers that do
        // anything.
        jBToolbar1.setEnableCancel(false);
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setEnableOpen(false);
        jBToolbar1.setEnablePrint(false);
        jBToolbar1.setEnableSave(false);
        jBToolbar1.setEnableVoid(false);
        // This listener forwards only the New and Refresh events. The other callbacks are empty,
        // so Edit does nothing in this window.
        jBToolbar1.addJBToolbarListener(new JBToolbarListener() {
            public void toolbarNewPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarNewPerformed(evt);
            }
            public void toolbarOpenPerformed(JBToolbarEvent evt) {
            }
            public void toolbarEditPerformed(JBToolbarEvent evt) {
            }
            public void toolbarSavePerformed(JBToolbarEvent evt) {
            }
            public void toolbarCancelPerformed(JBToolbarEvent evt) {
            }
            public void toolbarDeletePerformed(JBToolbarEvent evt) {
            }
            public void toolbarVoidPerformed(JBToolbarEvent evt) {
            }
            public void toolbarPrintPerformed(JBToolbarEvent evt) {
            }
            public void toolbarRefreshPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarRefreshPerformed(evt);
            }
        });

        // Each titled border and label text is read by key from this class's NbBundle. A missing
        // key makes NbBundle.getMessage throw while the frame is being built.
        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jPanel1.border.title"))); // NOI18N
        jPanel1.setOpaque(false);

        // Style 0 is Font.PLAIN at size 11. Every filter label on the three tabs gets this same
        // font.
        jLabel5.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel5.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel5.text")); // NOI18N

        pikCust1.setOpaque(false);

        jLabel6.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel6.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel6.text")); // NOI18N

        jLabel7.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel7.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel7.text")); // NOI18N

        // First tab's filter panel: a column of labels, then the customer picker and period, then
        // the branch label and combo, with a stretchable gap of at least 213 at the right.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel5, GroupLayout.Alignment.TRAILING))
                .addGap(4, 4, 4)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jBPeriode1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pikCust1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(72, 72, 72)
                .addComponent(jLabel7)
                .addGap(3, 3, 3)
                .addComponent(jCboBranch1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(213, Short.MAX_VALUE))
        );
        // Vertically, the customer picker shares its row with the branch combo, and the period
        // picker sits on the row below.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(pikCust1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel7)
                        .addComponent(jCboBranch1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(jBPeriode1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // The grid reads the view rather than qds, so RefreshMaster can reopen the query and
        // rebind dsv without touching the table.
        jBdbTable1.setDataSet(dsv);
        // A double-click is handled by jBdbTable1MouseClicked and Enter by jBdbTable1KeyPressed;
        // both open the row under the view's cursor.
        jBdbTable1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jBdbTable1MouseClicked(evt);
            }
        });
        jBdbTable1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jBdbTable1KeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(jBdbTable1);

        // The first tab stacks its filter panel above the grid. Only the grid grows when the tab
        // gets taller, from a preferred height of 292.
        GroupLayout jFormBackgroundPanel3Layout = new GroupLayout(jFormBackgroundPanel3);
        jFormBackgroundPanel3.setLayout(jFormBackgroundPanel3Layout);
        jFormBackgroundPanel3Layout.setHorizontalGroup(
            jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1))
                .addContainerGap())
        );
        jFormBackgroundPanel3Layout.setVerticalGroup(
            jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Tabs are added in this order: jFormBackgroundPanel3 becomes index 0,
        // jFormBackgroundPanel2 index 1 and jFormBackgroundPanel4 index 2. These are the indices
        // doRefresh tests, so inserting or reordering tabs changes which refresh runs.
        TabList.addTab(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jFormBackgroundPanel3.TabConstraints.tabTitle"), jFormBackgroundPanel3); // NOI18N

        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jPanel2.border.title"))); // NOI18N
        jPanel2.setOpaque(false);

        jLabel8.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel8.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel8.text")); // NOI18N

        pikCust2.setOpaque(false);

        jLabel9.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel9.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel9.text")); // NOI18N

        jLabel10.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel10.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel10.text")); // NOI18N

        jLabel11.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel11.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel11.text")); // NOI18N

        pikItem1.setOpaque(false);

        pikPrj1.setOpaque(false);

        pikDept1.setOpaque(false);

        jLabel4.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel4.text")); // NOI18N
        jLabel4.setRequestFocusEnabled(false);

        jLabel13.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel13.text")); // NOI18N
        jLabel13.setRequestFocusEnabled(false);

        // Second tab's filter panel: customer, period and branch on the left, then, after a gap of
        // 94, the item, department and project pickers on the right.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel9, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel8, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel10, GroupLayout.Alignment.TRAILING))
                .addGap(4, 4, 4)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jCboBranch2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBPeriode2, GroupLayout.DEFAULT_SIZE, 265, Short.MAX_VALUE)
                    .addComponent(pikCust2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(94, 94, 94)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel13, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel11, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(pikDept1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pikItem1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pikPrj1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The item picker shares the first row with the customer picker. Below it, the period and
        // branch rows on the left and the department and project rows on the right are stacked
        // independently.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8)
                    .addComponent(pikCust2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11)
                    .addComponent(pikItem1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(7, 7, 7)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel9)
                            .addComponent(jBPeriode2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel10)
                            .addComponent(jCboBranch2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(pikDept1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel13)
                            .addComponent(pikPrj1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 18, Short.MAX_VALUE))
        );

        // Second grid, bound to dsv_asal; its handlers read the code from that view.
        jBdbTable2.setDataSet(dsv_asal);
        jBdbTable2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jBdbTable2MouseClicked(evt);
            }
        });
        jBdbTable2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jBdbTable2KeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(jBdbTable2);

        GroupLayout jFormBackgroundPanel2Layout = new GroupLayout(jFormBackgroundPanel2);
        jFormBackgroundPanel2.setLayout(jFormBackgroundPanel2Layout);
        jFormBackgroundPanel2Layout.setHorizontalGroup(
            jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Here the grid is fixed at 282 high instead of growing, and any spare height goes to the
        // gap below it.
        jFormBackgroundPanel2Layout.setVerticalGroup(
            jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        TabList.addTab(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jFormBackgroundPanel2.TabConstraints.tabTitle"), jFormBackgroundPanel2); // NOI18N

        jPanel3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jPanel3.border.title"))); // NOI18N
        jPanel3.setOpaque(false);

        jLabel12.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel12.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel12.text")); // NOI18N

        pikCust3.setOpaque(false);

        jLabel14.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel14.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel14.text")); // NOI18N

        jLabel15.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel15.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel15.text")); // NOI18N

        jLabel16.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel16.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel16.text")); // NOI18N

        pikItem2.setOpaque(false);

        pikPrj2.setOpaque(false);

        pikDept2.setOpaque(false);

        jLabel17.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel17.text")); // NOI18N
        jLabel17.setRequestFocusEnabled(false);

        jLabel18.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jLabel18.text")); // NOI18N
        jLabel18.setRequestFocusEnabled(false);

        // Third tab's filter panel, laid out like the second, with fixed widths of 253 for
        // pikCust3 and 279 for pikPrj2 and a gap of 20 at the right.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel14, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel12, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel15, GroupLayout.Alignment.TRAILING))
                .addGap(4, 4, 4)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jBPeriode3, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCboBranch3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(pikCust3, GroupLayout.PREFERRED_SIZE, 253, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel18, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel16, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel17, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(pikItem2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pikDept2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pikPrj2, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel12)
                    .addComponent(pikCust3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16)
                    .addComponent(pikItem2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(7, 7, 7)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel14)
                            .addComponent(jBPeriode3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel15)
                            .addComponent(jCboBranch3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(pikDept2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel17))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel18)
                            .addComponent(pikPrj2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 18, Short.MAX_VALUE))
        );

        // Third grid, bound to dsv_pengganti; its handlers read the code from that view.
        jBdbTable3.setDataSet(dsv_pengganti);
        jBdbTable3.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jBdbTable3MouseClicked(evt);
            }
        });
        jBdbTable3.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jBdbTable3KeyPressed(evt);
            }
        });
        jScrollPane3.setViewportView(jBdbTable3);

        GroupLayout jFormBackgroundPanel4Layout = new GroupLayout(jFormBackgroundPanel4);
        jFormBackgroundPanel4.setLayout(jFormBackgroundPanel4Layout);
        jFormBackgroundPanel4Layout.setHorizontalGroup(
            jFormBackgroundPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Same fixed grid height of 282 as on the second tab.
        jFormBackgroundPanel4Layout.setVerticalGroup(
            jFormBackgroundPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        TabList.addTab(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jFormBackgroundPanel4.TabConstraints.tabTitle"), jFormBackgroundPanel4); // NOI18N

        // The outer background panel holds only the tab pane, which fills it with a preferred
        // height of 423.
        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(TabList)
                .addContainerGap())
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(TabList, GroupLayout.DEFAULT_SIZE, 423, Short.MAX_VALUE)
                .addContainerGap())
        );

        jFormLabel1.setText(NbBundle.getMessage(FrmBrowseRuislag.class, "FrmBrowseRuislag.jFormLabel1.text")); // NOI18N

        jBStatusbarDialog1.setShowF2(false);

        // Content pane, top to bottom: the toolbar fixed at 25 high, a gap of 5, jFormLabel1, the
        // tab area that takes any extra height, the status bar and a gap of 6. The toolbar and
        // status bar span the full width, while the middle rows keep container gaps.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jBToolbar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jFormLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(jBStatusbarDialog1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jBToolbar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBStatusbarDialog1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        // pack sizes the frame to these preferred sizes before initLang, initForm and initData
        // run.
        pack();
    }//GEN-END:initComponents

    /**
     * Opens the same popup as the mouse listener added in initPopUpToolbar. Here the button itself
     * is the invoker, with the same x and y rule.
     */
    private void jBToolbar1ToolbarNewPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarNewPerformed
        popUpMenu.show(jBToolbar1.getBtnNew(), jBToolbar1.getBtnNew().getX() + jBToolbar1.getBtnNew().getWidth() / 2, jBToolbar1.getBtnNew().getHeight());
    }//GEN-LAST:event_jBToolbar1ToolbarNewPerformed

    /**
     * Toolbar Refresh goes through doRefresh, so only the selected tab reloads, and an exception
     * from it is not caught here.
     */
    private void jBToolbar1ToolbarRefreshPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarRefreshPerformed
        doRefresh();
    }//GEN-LAST:event_jBToolbar1ToolbarRefreshPerformed

    /**
     * getKeyChar is compared with the VK_ENTER code; both are 10 for the Enter key. Enter
     * therefore opens an edit form for the row under dsv's cursor.
     */
    private void jBdbTable1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jBdbTable1KeyPressed
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            doEdit(dsv.getString("ruislagno"));
        }
    }//GEN-LAST:event_jBdbTable1KeyPressed

    /**
     * Only a click count of exactly 2 opens the row. A single click just moves the selection, and
     * a third click in the same burst does not open it again.
     */
    private void jBdbTable1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jBdbTable1MouseClicked
        if (evt.getClickCount() == 2) {
            doEdit(dsv.getString("ruislagno"));
        }
    }//GEN-LAST:event_jBdbTable1MouseClicked

    /**
     * Same Enter rule on the second grid. The code comes from dsv_asal, so any rlsource row opens
     * its ruislag.
     */
    private void jBdbTable2KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jBdbTable2KeyPressed
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            doEdit(dsv_asal.getString("ruislagno"));
        }
    }//GEN-LAST:event_jBdbTable2KeyPressed

    /**
     * Double-click rule on the second grid, reading the code from dsv_asal.
     */
    private void jBdbTable2MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jBdbTable2MouseClicked
        if (evt.getClickCount() == 2) {
            doEdit(dsv_asal.getString("ruislagno"));
        }
    }//GEN-LAST:event_jBdbTable2MouseClicked

    /**
     * Same Enter rule on the third grid, reading the code from dsv_pengganti.
     */
    private void jBdbTable3KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jBdbTable3KeyPressed
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            doEdit(dsv_pengganti.getString("ruislagno"));
        }
    }//GEN-LAST:event_jBdbTable3KeyPressed

    /**
     * Double-click rule on the third grid, reading the code from dsv_pengganti.
     */
    private void jBdbTable3MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jBdbTable3MouseClicked
        if (evt.getClickCount() == 2) {
            doEdit(dsv_pengganti.getString("ruislagno"));
        }
    }//GEN-LAST:event_jBdbTable3MouseClicked

    /**
     * Asks for a code through DlgFindKode and, unless the dialog was cancelled, reloads the
     * selected tab with that code as the filter. The always-on-top flag is cleared before the
     * dialog is shown and set again after setVisible returns. The selected id is stored in
     * ruislagno before the cancel check.
     */
    protected void f1Action() {
        DlgFindKode dlg = DlgFindKode.getInstance();
        dlg.setAlwaysOnTop(false);
        dlg.setVisible(true);
        dlg.setAlwaysOnTop(true);
        ruislagno = dlg.getSelectedID();
        if (!dlg.isCancel()) {
            try {
                doRefresh();
            } catch (Exception e) {
                // A failure from doRefresh is shown in an error dialog, with the logger, and does
                // not propagate. The toolbar and f5Action paths have no such handling.
                UIMgr.showErrorDialog("Gagal Load Data", e, logger);
            } finally {
                // The code filter is cleared once the refresh has run, whether or not it succeeded.
                // It therefore narrows just this search. Because doRefresh touches only the
                // selected tab, the other two tabs never see this filter unless they are the one
                // selected. The cursor is reset too.
                ruislagno = null;
                ScreenManager.setCursorDefault(this);
            }

        }
    }

    /**
     * Reloads the selected tab through doRefresh, with no error handling of its own.
     */
    protected void f5Action() {
        doRefresh();
    }

    /**
     * Creates a form from the factory default, calls its doNew without a type and adds its frame
     * to the main frame. The popup items use the private overload, which passes a type.
     */
    public void doNew() {
        AbstractRuislag f = FrmRuislagFactory.getDefault().createForm();
        f.doNew();
        ScreenManager.getMainFrame().addInternalFrame(f.getFrame());
    }

    /**
     * Called by the two popup items with "C" or "S"; otherwise it follows the same create, doNew
     * and add sequence as doNew().
     */
    private void doNew(String tipe) {
        AbstractRuislag f = FrmRuislagFactory.getDefault().createForm();
        f.doNew(tipe);
        ScreenManager.getMainFrame().addInternalFrame(f.getFrame());

    }

    /**
     * Opens a form for the given code through the same create, call and addInternalFrame sequence.
     * In the detail grids the code comes from rs.ruislagno, which is null on the row for a ruislag
     * with no joined lines.
     */
    public void doEdit(String id) {
        AbstractRuislag f = FrmRuislagFactory.getDefault().createForm();
        f.doEdit(id);
        ScreenManager.getMainFrame().addInternalFrame(f.getFrame());
    }

    /**
     * Returns this window itself as the frame that AbstractBrowseRuislag exposes.
     */
    public JInternalFrame getFrame() {
        return this;
    }

    /**
     * Reloads only the selected tab, chosen by index: 0 for the list, 1 for the rlsource rows and
     * 2 for the rlsubtitute rows. Any other index, such as -1 when no tab is selected, reloads
     * nothing. The other tabs keep their old rows until they are selected and refreshed.
     */
    public void doRefresh() {
        if (TabList.getSelectedIndex() == 0) {
            RefreshMaster();
        } else if (TabList.getSelectedIndex() == 1) {
            RefreshDetailAsal();
        } else if (TabList.getSelectedIndex() == 2) {
            RefreshDetailPengganti();
        }

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTabbedPane TabList;
    /**
     * Period pickers for the three tabs, in tab order; initForm sets each one through
     * UIMgr.setPeriode.
     */
    private JBPeriode jBPeriode1;
    private JBPeriode jBPeriode2;
    private JBPeriode jBPeriode3;
    private JBStatusbarDialog jBStatusbarDialog1;
    private JBToolbar jBToolbar1;
    /**
     * Grids for tabs 0, 1 and 2, bound to dsv, dsv_asal and dsv_pengganti respectively.
     */
    private JBdbTable jBdbTable1;
    private JBdbTable jBdbTable2;
    private JBdbTable jBdbTable3;
    /**
     * Branch combos for the three tabs, each read by JBSQL.ANDFilterCombo on r.branchid.
     */
    private JCboBranch jCboBranch1;
    private JCboBranch jCboBranch2;
    private JCboBranch jCboBranch3;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormBackgroundPanel jFormBackgroundPanel2;
    private JFormBackgroundPanel jFormBackgroundPanel3;
    private JFormBackgroundPanel jFormBackgroundPanel4;
    private JFormLabel jFormLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * Customer pickers, one per tab, each filtering r.bpid.
     */
    private PikCust pikCust1;
    private PikCust pikCust2;
    private PikCust pikCust3;
    /**
     * The two detail tabs have their own pickers: the ones ending in 1 belong to the rlsource tab
     * and the ones ending in 2 to the rlsubtitute tab.
     */
    private PikDept pikDept1;
    private PikDept pikDept2;
    private PikItem pikItem1;
    private PikItem pikItem2;
    private PikPrj pikPrj1;
    private PikPrj pikPrj2;
    // End of variables declaration//GEN-END:variables
}
