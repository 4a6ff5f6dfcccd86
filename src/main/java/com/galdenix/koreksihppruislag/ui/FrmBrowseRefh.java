/*
 * Shows a two-tab browse list of refh correction documents and opens the matching editing form
 * from it. The first tab lists one row per refh header, and the second lists one row per refhd
 * line joined to its header; each tab has its own set of filter widgets. refreshMaster and
 * refreshDetail build the SQL from those widgets, reopen their QueryDataSet and rebind the
 * DataSetView that the tab's table shows. doRefresh reruns only the selected tab. The refhno field
 * is shared by both queries as a one-shot code filter set by the F1 find dialog. A double-click or
 * Enter on a row, or New on the toolbar, hands off to a form made by FrmRefhFactory.
 */
package com.galdenix.koreksihppruislag.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.InternalFrameBrowse;
import com.galdenix.bee.ui.myswing.JCboBranch;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.koreksihppruislag.MySwing.JCboRefhType;
import com.galdenix.koreksihppruislag.abstraction.AbstractBrowseRefh;
import com.galdenix.koreksihppruislag.abstraction.AbstractRefh;
import com.galdenix.koreksihppruislag.factory.FrmRefhFactory;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Daftar Koreksi HPP Refh / Tukar Guling
 */
public class FrmBrowseRefh extends InternalFrameBrowse implements
        AbstractBrowseRefh {


    /**
     * Result of the header query from refreshMaster; it is replaced by a new query on every
     * refresh of the first tab.
     */
    private QueryDataSet qds = new QueryDataSet();
    /**
     * View bound to jBdbTable1 and rebound to qds after each refresh; its current row supplies the
     * refhno that the first tab's handlers pass to doEdit.
     */
    private DataSetView dsv = new DataSetView();
    /**
     * Result of the line query from refreshDetail, which pairs with dsvD the way qds pairs with
     * dsv.
     */
    private QueryDataSet qdsD = new QueryDataSet();
    /**
     * View bound to jBdbTable2; its current row supplies the refhno for editing from the second
     * tab.
     */
    private DataSetView dsvD = new DataSetView();
    /**
     * Code filter read by both refresh methods. A null or empty value adds no condition, and
     * f1Action sets it just before a refresh and clears it afterwards in its finally block.
     */
    private String refhno = null;
    /**
     * Object id handed to the toolbar in initForm together with the default BAuthMgr.
     */
    private static final String OBJID = "999002";
    private static Logger logger = LoggerFactory.getLogger(FrmBrowseRefh.class);

    /**
     * Creates new form FrmBrowseRefh
     */
    public FrmBrowseRefh() {
        // The order matters: the widgets built by initComponents must exist before initForm sets
        // the periods and queries, and initTable then loads both tabs.
        initComponents();
        initForm();
        initTable();
        initLang();
    }

    private void initForm() {
        // Both period pickers are set before the first query, since the refresh methods read them
        // into the WHERE clause.
        UIMgr.setPeriode(jBPeriode1, 0);
        UIMgr.setPeriode(jBPeriode2, 0);
        ScreenManager.setCenter(this);
        // A newly built JTabbedPane has its first added tab selected, so this call loads only the
        // header list.
        doRefresh();
        // The toolbar gets its object id and auth manager after the first refresh has already run.
        jBToolbar1.setObjid(OBJID);
        jBToolbar1.setAuthMgr(BAuthMgr.getDefault());
    }

    private void initLang() {
        setTitle("Daftar Koreksi HPP | Koreksi HPP dan Tukar Guling");
    }

    private void initTable() {
        // Loads both tabs regardless of which is selected, so the line list already has rows when
        // its tab is first opened. Later refreshes through doRefresh touch only the selected tab.
        refreshMaster();
        refreshDetail();
    }

    /**
     * Runs after each qds.open in refreshMaster, so the captions, widths and read-only state are
     * applied to the columns of the query just opened. Every name used here must appear in
     * refreshMaster's SELECT list.
     */
    private void initTableMaster() {
        // Makes every column read-only, so the grid cannot change the query rows.
        for (int i = 0; i < qds.getColumnCount(); i++) {
            qds.getColumn(i).setEditable(false);
        }
        qds.getColumn("refhno").setWidth(8);
        qds.getColumn("refhno").setCaption("Kode");

        qds.getColumn("refhdate").setWidth(8);
        qds.getColumn("refhdate").setCaption("Tanggal");

       // vendorid is in the result only alongside bpname; the vendor filter works on r.vendorid in
       // the WHERE clause, not on this column.
       qds.getColumn("vendorid").setVisible(0);

        qds.getColumn("bpname").setWidth(25);
        qds.getColumn("bpname").setCaption("Nama Suplier");

         // tipe is the label produced by the CASE expression in the SQL, not a stored column.
         qds.getColumn("tipe").setWidth(17);
        qds.getColumn("tipe").setCaption("Tipe");

 
        qds.getColumn("branchname").setWidth(10);        
        qds.getColumn("branchname").setCaption("Cabang");

        qds.getColumn("refhtotal").setWidth(8);
        qds.getColumn("refhtotal").setCaption("Total");

    }
    /**
     * Mirrors initTableMaster for the line query in refreshDetail, adding the item columns.
     * d.refhno comes back under the plain name refhno.
     */
    private void initTableDetail() {
        for (int i = 0; i < qdsD.getColumnCount(); i++) {
            qdsD.getColumn(i).setEditable(false);
        }
        qdsD.getColumn("refhno").setWidth(8);
        qdsD.getColumn("refhno").setCaption("Kode");
        
        qdsD.getColumn("itemid").setWidth(8);
        qdsD.getColumn("itemid").setCaption("Kode Item");
        qdsD.getColumn("pid").setWidth(8);
        qdsD.getColumn("pid").setCaption("PID");

        qdsD.getColumn("itemdesc").setWidth(20);
        qdsD.getColumn("itemdesc").setCaption("Nama Item");

        qdsD.getColumn("refhdate").setWidth(8);
        qdsD.getColumn("refhdate").setCaption("Tanggal");

        qdsD.getColumn("vendorid").setVisible(0);

        qdsD.getColumn("bpname").setWidth(25);
        qdsD.getColumn("bpname").setCaption("Nama Suplier");

        qdsD.getColumn("tipe").setWidth(17);
        qdsD.getColumn("tipe").setCaption("Tipe");

        qdsD.getColumn("branchname").setWidth(10);
        qdsD.getColumn("branchname").setCaption("Cabang");

        // For line rows, refhtotal comes from the joined refh header, so each line of the same
        // document repeats the same total.
        qdsD.getColumn("refhtotal").setWidth(8);
        qdsD.getColumn("refhtotal").setCaption("Total");

    }
    /**
     * F1 runs a search by document code. It reads the selection right after setVisible, so it
     * depends on the dialog blocking until it is closed. The chosen code is used as a substring
     * filter for a single refresh of the selected tab.
     */
    protected void f1Action() {
        DlgFindKode dlg = DlgFindKode.getInstance();
        dlg.setAlwaysOnTop(false);
        dlg.setVisible(true);
        dlg.setAlwaysOnTop(true);
        refhno = dlg.getSelectedID();
        // Cancelling returns before any query is run.
        if (dlg.isCancel()) {
            return;
        }
        try {
            // doRefresh picks up refhno through refreshMaster or refreshDetail, depending on the
            // selected tab.
            doRefresh();
        } catch (Exception e) {
            UIMgr.showErrorDialog("Gagal Load Data", e, logger);
        } finally {
            // Cleared, also after a failed refresh, so that later refreshes from F5 or the toolbar
            // list without the code filter.
            refhno = null;
            // Restores the default cursor whether the refresh succeeded or threw.
            ScreenManager.setCursorDefault(this);
        }
    }

    /**
     * F5 reruns the selected tab's query with the current widget filters; refhno is normally null
     * here because f1Action clears it.
     */
    protected void f5Action() {
        doRefresh();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jFormLabel1 = new JFormLabel();
        jBToolbar1 = new JBToolbar();
        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jTabbedPane1 = new JTabbedPane();
        jFormBackgroundPanel2 = new JFormBackgroundPanel();
        jPanel1 = new JPanel();
        jBPeriode1 = new JBPeriode();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        pikVendor1 = new PikVendor();
        jLabel8 = new JLabel();
        jCboRefhType1 = new JCboRefhType();
        jLabel9 = new JLabel();
        jCboBranch1 = new JCboBranch();
        jScrollPane1 = new JScrollPane();
        jBdbTable1 = new JBdbTable();
        jFormBackgroundPanel3 = new JFormBackgroundPanel();
        jPanel2 = new JPanel();
        jBPeriode2 = new JBPeriode();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        pikVendor2 = new PikVendor();
        jLabel12 = new JLabel();
        jCboRefhType2 = new JCboRefhType();
        jLabel13 = new JLabel();
        jCboBranch2 = new JCboBranch();
        jLabel14 = new JLabel();
        pikItem1 = new PikItem();
        jScrollPane2 = new JScrollPane();
        jBdbTable2 = new JBdbTable();
        jBStatusbarDialog1 = new JBStatusbarDialog();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        // Texts for labels, borders and tab titles come from the class's NbBundle resource keys.
        jFormLabel1.setText(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jFormLabel1.text")); // NOI18N

        // Cancel, Delete, Open, Print, Save and Void are turned off here; New, Edit and Refresh
        // are left at the toolbar's defaults.
        jBToolbar1.setEnableCancel(false);
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setEnableOpen(false);
        jBToolbar1.setEnablePrint(false);
        jBToolbar1.setEnableSave(false);
        jBToolbar1.setEnableVoid(false);
        // Only New and Refresh lead anywhere: they call doNew and doRefresh. The other callbacks
        // have empty bodies.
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

        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11))); // NOI18N
        jPanel1.setOpaque(false);

        jLabel6.setFont(new Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel6.setText(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jLabel6.text")); // NOI18N

        jLabel7.setFont(new Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel7.setText(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jLabel7.text")); // NOI18N

        pikVendor1.setOpaque(false);

        jLabel8.setFont(new Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel8.setText(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jLabel8.text")); // NOI18N

        jLabel9.setFont(new Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel9.setText(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jLabel9.text")); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(jLabel7))
                .addGap(4, 4, 4)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jBPeriode1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel8)
                        .addGap(4, 4, 4)
                        .addComponent(jCboRefhType1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(pikVendor1, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 234, Short.MAX_VALUE)
                        .addComponent(jLabel9)
                        .addGap(3, 3, 3)
                        .addComponent(jCboBranch1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(95, 95, 95))
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(jBPeriode1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel8)
                        .addComponent(jCboRefhType1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addComponent(pikVendor1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel9)
                        .addComponent(jCboBranch1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 15, Short.MAX_VALUE))
        );

        // Binding the table to dsv makes the selected grid row dsv's current row, which is where
        // the click and key handlers read refhno.
        jBdbTable1.setDataSet(dsv);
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

        GroupLayout jFormBackgroundPanel2Layout = new GroupLayout(jFormBackgroundPanel2);
        jFormBackgroundPanel2.setLayout(jFormBackgroundPanel2Layout);
        jFormBackgroundPanel2Layout.setHorizontalGroup(
            jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jFormBackgroundPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jFormBackgroundPanel2Layout.setVerticalGroup(
            jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 268, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(13, Short.MAX_VALUE))
        );

        // The header panel is added first and so becomes tab index 0; doRefresh depends on this
        // index.
        jTabbedPane1.addTab(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jFormBackgroundPanel2.TabConstraints.tabTitle"), jFormBackgroundPanel2); // NOI18N

        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jPanel2.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11))); // NOI18N
        jPanel2.setOpaque(false);

        jLabel10.setFont(new Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel10.setText(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jLabel10.text")); // NOI18N

        jLabel11.setFont(new Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel11.setText(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jLabel11.text")); // NOI18N

        pikVendor2.setOpaque(false);

        jLabel12.setFont(new Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel12.setText(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jLabel12.text")); // NOI18N

        jLabel13.setFont(new Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel13.setText(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jLabel13.text")); // NOI18N

        jLabel14.setFont(new Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel14.setText(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jLabel14.text")); // NOI18N

        pikItem1.setOpaque(false);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel14, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel11, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel10, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jBPeriode2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(pikVendor2, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE))
                        .addGap(71, 71, 71)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(22, 22, 22)
                                .addComponent(jLabel12)
                                .addGap(4, 4, 4)
                                .addComponent(jCboRefhType2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel13)
                                .addGap(3, 3, 3)
                                .addComponent(jCboBranch2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addComponent(pikItem1, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10)
                    .addComponent(jBPeriode2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel12)
                        .addComponent(jCboRefhType2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel11)
                    .addComponent(pikVendor2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel13)
                        .addComponent(jCboBranch2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel14)
                    .addComponent(pikItem1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The line grid is bound to dsvD, so its selected row is the row the second tab's handlers
        // read.
        jBdbTable2.setDataSet(dsvD);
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

        GroupLayout jFormBackgroundPanel3Layout = new GroupLayout(jFormBackgroundPanel3);
        jFormBackgroundPanel3.setLayout(jFormBackgroundPanel3Layout);
        jFormBackgroundPanel3Layout.setHorizontalGroup(
            jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 833, Short.MAX_VALUE))
                .addContainerGap())
        );
        jFormBackgroundPanel3Layout.setVerticalGroup(
            jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The line panel is added second and becomes tab index 1, the other index that doRefresh
        // checks.
        jTabbedPane1.addTab(org.openide.util.NbBundle.getMessage(FrmBrowseRefh.class, "FrmBrowseRefh.jFormBackgroundPanel3.TabConstraints.tabTitle"), jFormBackgroundPanel3); // NOI18N

        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1)
                .addContainerGap())
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 415, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jBStatusbarDialog1.setShowF2(false);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jBToolbar1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jFormLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(jBStatusbarDialog1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                .addComponent(jBStatusbarDialog1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the frame from the preferred sizes in the layouts above, before initForm
        // centres it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The toolbar's New opens an empty editing form through doNew.
     */
    private void jBToolbar1ToolbarNewPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarNewPerformed
        doNew();
    }//GEN-LAST:event_jBToolbar1ToolbarNewPerformed

    /**
     * The toolbar's Refresh behaves like F5 and reloads only the selected tab.
     */
    private void jBToolbar1ToolbarRefreshPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarRefreshPerformed
        doRefresh();
    }//GEN-LAST:event_jBToolbar1ToolbarRefreshPerformed

    /**
     * Only an event whose click count is exactly 2 opens the form. A triple click sends counts 1,
     * 2 and 3, so it opens the form once.
     */
    private void jBdbTable1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jBdbTable1MouseClicked
        if (evt.getClickCount() == 2) {
            doEdit(dsv.getString("refhno"));
        }
    }//GEN-LAST:event_jBdbTable1MouseClicked

    private void jBdbTable1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jBdbTable1KeyPressed
        // KeyEvent.VK_ENTER equals the character '\n', which is the key char Enter produces, so
        // this char comparison matches the Enter key.
        if ((evt.getKeyChar() == KeyEvent.VK_ENTER)) {
            doEdit(dsv.getString("refhno"));
        }
    }//GEN-LAST:event_jBdbTable1KeyPressed

    /**
     * A document with several lines shows up as several rows here, and each of them opens the same
     * document, because only refhno is passed on.
     */
    private void jBdbTable2MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jBdbTable2MouseClicked
      if (evt.getClickCount() == 2) {
            doEdit(dsvD.getString("refhno"));
        }
    }//GEN-LAST:event_jBdbTable2MouseClicked

    private void jBdbTable2KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jBdbTable2KeyPressed
        if ((evt.getKeyChar() == KeyEvent.VK_ENTER)) {
            doEdit(dsvD.getString("refhno"));
        }
    }//GEN-LAST:event_jBdbTable2KeyPressed

    /**
     * Creates a new form through the factory and puts it in new-document state before adding its
     * frame to the main frame.
     */
    public void doNew() {
        AbstractRefh f = FrmRefhFactory.getDefault().createForm();
        f.doNew();
        ScreenManager.getMainFrame().addInternalFrame(f.getFrame());
    }

    /**
     * Reloads only the selected tab, so the other tab keeps the rows of its last load. No listener
     * shown here reloads a tab when the selection changes; an index other than 0 or 1 runs no
     * query.
     */
    public void doRefresh() {
        if(jTabbedPane1.getSelectedIndex() == 0){
           refreshMaster();
        }else if(jTabbedPane1.getSelectedIndex() == 1){
            refreshDetail();
        }
        
    }

    /**
     * Opens the document with the given code in a form made by the factory, loading it through
     * doEdit before the frame is shown in the main window.
     */
    public void doEdit(String id) {
        AbstractRefh f = FrmRefhFactory.getDefault().createForm();
        f.doEdit(id);
        ScreenManager.getMainFrame().addInternalFrame(f.getFrame());
    }

    /**
     * Returns this frame for callers that reach the browse list only through AbstractBrowseRefh.
     */
    public JInternalFrame getFrame() {
        return this;
    }

    /**
     * Loads one row per refh header. The CASE maps each type code to a label, and any other code,
     * including NULL, becomes 'HPP Naik - Inventory'; for example 'UP-CREDIT' shows as 'HPP Naik -
     * Kredit'. Because the patterns contain no % or _, each LIKE acts as an exact match. The LEFT
     * JOINs keep headers that have no matching vendor or branch, leaving bpname or branchname
     * null.
     */
    private void refreshMaster() {
        StringBuffer sql = new StringBuffer();
        StringBuffer filter = new StringBuffer();

        sql.append("SELECT refhno,refhdate, r.vendorid, bpname, CASE WHEN refhtype like 'DOWN-CASH' THEN 'HPP Turun - Tunai' WHEN refhtype like 'DOWN-CREDIT' THEN 'HPP Turun - Kredit' WHEN refhtype like 'UP-CASH' THEN 'HPP Naik - Tunai' WHEN refhtype like 'UP-CREDIT' THEN 'HPP Naik - Kredit' ELSE 'HPP Naik - Inventory' END as tipe, b.branchname, refhtotal FROM  refh r LEFT JOIN bp ON r.vendorid = bp.bpid ");
        sql.append("LEFT JOIN branch b ON b.branchid = r.branchid ");


        // Each helper gets the shared filter buffer and one widget; setWHERE later attaches
        // whatever conditions were collected to sql.
        JBSQL.ANDFilterPeriode(filter, "refhdate", jBPeriode1);
        JBSQL.ANDFilterPicker(filter, "r.vendorid", pikVendor1);
        JBSQL.ANDFilterCombo(filter, "r.branchid", jCboBranch1);
        JBSQL.ANDFilterCombo(filter, "refhtype", jCboRefhType1);


        // Both null and empty skip the condition. For example, refhno "ab12" adds UPPER(refhno)
        // like Upper('%ab12%'), which matches code "XAB123" whatever its case. A % or _ typed into
        // the code still acts as a LIKE wildcard inside the literal.
        if (refhno != null) {
            if (refhno.length() > 0) {
                JBSQL.ANDFilter(filter, "UPPER(refhno) like Upper("
                        + BHelp.QuoteSingle("%" + refhno + "%") + ")");
            }
        }
        JBSQL.setWHERE(sql, filter);
        // The data set is closed before its query is replaced; open then runs the new SQL against
        // BDM's default database.
        if (qds.isOpen()) {
            qds.close();
        }
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                sql.toString()));
        qds.open();

        // Column settings are applied only after open, when the columns of the new query exist.
        initTableMaster();
        // dsv is closed and pointed at qds's new storage so the grid shows the rows of the query
        // just run. Skipping this would leave the view on the previous result.
        dsv.close();
        dsv.setStorageDataSet(qds.getStorageDataSet());
        dsv.open();
    }
    
     /**
      * Loads one row per refhd line, joined to its refh header for date, vendor, type, branch and
      * total, and to item for the description. Header fields therefore repeat on every line of a
      * document. The CASE maps type codes to labels exactly as in refreshMaster.
      */
     private void refreshDetail() {
        StringBuffer sql = new StringBuffer();
        StringBuffer filter = new StringBuffer();

        sql.append("SELECT d.refhno,d.itemid, i.itemdesc,d.pid,refhdate, r.vendorid, bpname, CASE WHEN refhtype like 'DOWN-CASH' THEN 'HPP Turun - Tunai' WHEN refhtype like 'DOWN-CREDIT' THEN 'HPP Turun - Kredit' WHEN refhtype like 'UP-CASH' THEN 'HPP Naik - Tunai' WHEN refhtype like 'UP-CREDIT' THEN 'HPP Naik - Kredit' ELSE 'HPP Naik - Inventory' END as tipe, b.branchname, refhtotal FROM  refhd d LEFT JOIN refh r ON r.refhno = d.refhno LEFT JOIN bp ON r.vendorid = bp.bpid LEFT JOIN item i ON d.itemid = i.itemid ");
        sql.append("LEFT JOIN branch b ON b.branchid = r.branchid ");


        // Same filters as the header tab, but taken from the second tab's widgets, plus an item
        // filter on d.itemid that only this tab has.
        JBSQL.ANDFilterPeriode(filter, "refhdate", jBPeriode2);
        JBSQL.ANDFilterPicker(filter, "r.vendorid", pikVendor2);
        JBSQL.ANDFilterPicker(filter, "d.itemid", pikItem1);
        JBSQL.ANDFilterCombo(filter, "r.branchid", jCboBranch2);
        JBSQL.ANDFilterCombo(filter, "refhtype", jCboRefhType2);


        // The code filter is qualified as d.refhno because both refhd and refh have a refhno
        // column in this join, so an unqualified name would be ambiguous.
        if (refhno != null) {
            if (refhno.length() > 0) {
                JBSQL.ANDFilter(filter, "UPPER(d.refhno) like Upper("
                        + BHelp.QuoteSingle("%" + refhno + "%") + ")");
            }
        }
        // Each call builds a fresh filter, so the conditions from one refresh never carry over
        // into the next.
        JBSQL.setWHERE(sql, filter);
        if (qdsD.isOpen()) {
            qdsD.close();
        }
        qdsD.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                sql.toString()));
        qdsD.open();

        // As in refreshMaster, the column setup comes after open, and the view is rebound to the
        // new storage so the grid shows the new rows.
        initTableDetail();
        dsvD.close();
        dsvD.setStorageDataSet(qdsD.getStorageDataSet());
        dsvD.open();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JBPeriode jBPeriode1;
    /**
     * Widgets whose names end in 1 (period, vendor, branch, type) feed refreshMaster. Those ending
     * in 2, together with pikItem1, feed refreshDetail.
     */
    private JBPeriode jBPeriode2;
    private JBStatusbarDialog jBStatusbarDialog1;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JBdbTable jBdbTable2;
    private JCboBranch jCboBranch1;
    private JCboBranch jCboBranch2;
    private JCboRefhType jCboRefhType1;
    private JCboRefhType jCboRefhType2;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormBackgroundPanel jFormBackgroundPanel2;
    private JFormBackgroundPanel jFormBackgroundPanel3;
    private JFormLabel jFormLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane1;
    private PikItem pikItem1;
    private PikVendor pikVendor1;
    private PikVendor pikVendor2;
    // End of variables declaration//GEN-END:variables
}
