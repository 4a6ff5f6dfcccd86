/*
 * Lists refh records in a dialog: the rows are joined to bp for a name and to branch for a branch
 * name, and are narrowed by a period, a vendor picker, branch and type combos, and an optional
 * partial number asked for on F1. doRefresh builds the SQL, reopens qds, sets the column layout
 * through initTable and then re-points dsv, which the table shows. Picking a row with the OK
 * button, the Edit toolbar button, a double click or Enter stores its refhno through setSelectedID
 * and closes with OK(). New disposes the dialog and opens a fresh form from FrmRefhFactory in the
 * main frame.
 */
package com.galdenix.koreksihppruislag.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;
import com.galdenix.bee.ui.myswing.JCboBranch;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.koreksihppruislag.MySwing.JCboRefhType;
import com.galdenix.koreksihppruislag.abstraction.AbstractRefh;
import com.galdenix.koreksihppruislag.factory.FrmRefhFactory;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dbswing.JBPeriode;
import com.galdenix.lib.dbswing.JBStatusbarDialog;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.borland.dx.dataset.DataSetView;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DlgRefh extends JBDialog {
  /**
   * Holds the query result. The same object is reused on every refresh: it is closed, given new
   * SQL and opened again.
   */
  private QueryDataSet qds = new QueryDataSet();
  /**
   * View over qds's storage that the table is bound to. doRefresh re-points it after every reopen
   * so the table shows the new rows.
   */
  private DataSetView dsv = new DataSetView();
  /**
   * Partial number typed on F1. It is non-null only while f1Action runs its one reload, so other
   * refreshes ignore it.
   */
  private String refhno = null;
  private static Logger logger = LoggerFactory.getLogger(DlgRefh.class);

  /**
   * initComponents must run before initForm, because initForm and doRefresh read jBPeriode1 and
   * the other filter widgets, which are created there.
   */
  public DlgRefh() {
    super(ScreenManager.getParent(), "Daftar Koreksi HPP");
    initComponents();
    initForm();
  }

  private void initForm() {
    // The period is set before the first doRefresh so the initial load is already narrowed by it.
    UIMgr.setPeriode(jBPeriode1, 0);
    ScreenManager.setCenter(this);
    // Loads the list once at construction, so the dialog opens with rows already shown.
    doRefresh();
  }

  /**
   * Runs after every open, because the columns come from the newly opened query. The names used
   * here must match the aliases in the SELECT of doRefresh, so renaming a column there means
   * renaming it here too.
   */
  private void initTable() {
    // Makes every column read-only, since the list is only for picking a row.
    for (int i = 0; i < qds.getColumnCount(); i++) {
      qds.getColumn(i).setEditable(false);
    }
    qds.getColumn("refhno").setWidth(8);
    qds.getColumn("refhno").setCaption("Kode");
    qds.getColumn("refhdate").setWidth(8);
    qds.getColumn("refhdate").setCaption("Tanggal");
    // vendorid is fetched by the query but hidden in the table.
    qds.getColumn("vendorid").setVisible(0);
    qds.getColumn("bpname").setWidth(25);
    qds.getColumn("bpname").setCaption("Nama Customer");
    qds.getColumn("tipe").setWidth(17);
    qds.getColumn("tipe").setCaption("Tipe");
    qds.getColumn("branchname").setWidth(10);
    qds.getColumn("branchname").setCaption("Cabang");
    qds.getColumn("refhtotal").setWidth(8);
    qds.getColumn("refhtotal").setCaption("Total Asal");
  }

  private void doRefresh() {
    StringBuffer sql = new StringBuffer();
    StringBuffer filter = new StringBuffer();

    // The CASE turns four refhtype codes into display labels; without wildcards each LIKE compares
    // the whole value. For example 'UP-INV' becomes 'HPP Naik - Inventory', while any other code,
    // or a null type, falls to 'HPP Naik - Kredit'. The LEFT JOIN keeps refh rows that have no
    // matching bp row, and shows them with a null bpname.
    sql.append(
        "SELECT refhno,refhdate, r.vendorid, bpname, "
            + "CASE WHEN refhtype like 'DOWN-CASH' THEN 'HPP Turun - Tunai' "
            + "WHEN refhtype like 'DOWN-CREDIT' THEN 'HPP Turun - Kredit' "
            + "WHEN refhtype like 'UP-CASH' THEN 'HPP Naik - Tunai' "
            + "WHEN refhtype like 'UP-INV' THEN 'HPP Naik - Inventory'"
            + "ELSE 'HPP Naik - Kredit' END as tipe, b.branchname, refhtotal FROM  refh r "
            + "LEFT JOIN bp ON r.vendorid = bp.bpid ");

    // This is also a LEFT JOIN, so rows with an unknown branchid stay in the list with a null
    // branchname.
    sql.append("LEFT JOIN branch b ON b.branchid = r.branchid ");

    // The four helpers collect their conditions in filter, and setWHERE attaches them below.
    // vendorid and branchid are qualified with r because the joined tables also take part in the
    // query.
    JBSQL.ANDFilterPeriode(filter, "refhdate", jBPeriode1);
    JBSQL.ANDFilterPicker(filter, "r.vendorid", pikVendor1);
    JBSQL.ANDFilterCombo(filter, "r.branchid", jCboBranch1);
    JBSQL.ANDFilterCombo(filter, "refhtype", jCboRefhType1);
    // A null or empty number adds no condition. Otherwise the text is wrapped in % on both sides,
    // quoted by BHelp.QuoteSingle and compared upper-cased on both sides; for example "ab1"
    // matches "XAB12".
    if (refhno != null && refhno.length() > 0) {
      JBSQL.ANDFilter(
          filter, "UPPER(refhno) like Upper(" + BHelp.QuoteSingle("%" + refhno + "%") + ")");
    }

    JBSQL.setWHERE(sql, filter);
    // Closing first means the next open runs the new SQL instead of keeping the earlier result.
    if (qds.isOpen()) qds.close();

    // The query runs against the default database of BDM.
    qds.setQuery(
        new com.borland.dx.sql.dataset.QueryDescriptor(
            BDM.getDefault().getDatabase(), sql.toString()));
    qds.open();
    // Column captions and widths must be set again after each open.
    initTable();
    // dsv is closed and given qds's storage again so the table follows the reopened data.
    dsv.close();
    dsv.setStorageDataSet(qds.getStorageDataSet());
    dsv.open();
  }

  /**
   * F1 asks for part of a number and reloads the list with it; the filter holds for that reload
   * only.
   */
  protected void f1Action() {
    DlgFindKode dlg = DlgFindKode.getInstance();
    dlg.setVisible(true);
    // On cancel the list and refhno are left as they were.
    if (dlg.isCancel()) return;
    refhno = dlg.getSelectedID();
    // The finally block clears refhno even if the reload throws, so a later toolbar refresh does
    // not keep the number filter.
    try {
      doRefresh();
    } finally {
      refhno = null;
    }
  }

  /**
   * Shared by the OK button, the Edit toolbar button, double click and Enter. It takes refhno from
   * the current row of dsv, stores it as the selected ID, then closes with OK().
   */
  private void doEdit() {
    setSelectedID(dsv.getString("refhno"));
    OK();
  }

  /**
   * The dialog is disposed first, then a form is created through the factory's default instance,
   * put into new mode, added to the main frame, and OK() is called. No selected ID is set on this
   * path.
   */
  private void doNew() {
    this.dispose();


      AbstractRefh f = FrmRefhFactory.getDefault().createForm();
      f.doNew();
      ScreenManager.getMainFrame().addInternalFrame(f.getFrame());
      this.OK();

  }

  /**
   * Builds the widgets and wires their events. Only New, Edit and Refresh on the toolbar lead
   * anywhere; the other toolbar callbacks are empty.
   */
  private void initComponents() {
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    jBToolbar1 = new JBToolbar();
    jFormBackgroundPanel1 = new JFormBackgroundPanel();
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
    jPanel4 = new JPanel();
    jPanel8 = new JPanel();
    btnCancel2 = new BtnCancel();
    btnOK2 = new BtnOK();
    jBStatusbarDialog1 = new JBStatusbarDialog();

    // Closing the window disposes the dialog.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

    // Open, Save, Cancel, Delete, Void and Print are turned off, and Edit is turned on; New and
    // Refresh keep whatever JBToolbar sets by default.
    jBToolbar1.setEnableCancel(false);
    jBToolbar1.setEnableDelete(false);
    jBToolbar1.setEnableEdit(true);
    jBToolbar1.setEnableOpen(false);
    jBToolbar1.setEnablePrint(false);
    jBToolbar1.setEnableSave(false);
    jBToolbar1.setEnableVoid(false);
    jBToolbar1.addJBToolbarListener(
        new JBToolbarListener() {
          public void toolbarNewPerformed(JBToolbarEvent evt) {
            jBToolbar1ToolbarNewPerformed(evt);
          }

          public void toolbarOpenPerformed(JBToolbarEvent evt) {}

          public void toolbarEditPerformed(JBToolbarEvent evt) {
            jBToolbar1ToolbarEditPerformed(evt);
          }

          public void toolbarSavePerformed(JBToolbarEvent evt) {}

          public void toolbarCancelPerformed(JBToolbarEvent evt) {}

          public void toolbarDeletePerformed(JBToolbarEvent evt) {}

          public void toolbarVoidPerformed(JBToolbarEvent evt) {}

          public void toolbarPrintPerformed(JBToolbarEvent evt) {}

          public void toolbarRefreshPerformed(JBToolbarEvent evt) {
            jBToolbar1ToolbarRefreshPerformed(evt);
          }
        });

    // The border title and label texts come from the class's NbBundle resource keys.
    jPanel1.setBorder(
        javax.swing.BorderFactory.createTitledBorder(
            javax.swing.BorderFactory.createEtchedBorder(),
            org.openide.util.NbBundle.getMessage(
                DlgRefh.class, "DlgRefh.jPanel1.border.title"), // NOI18N
            javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
            javax.swing.border.TitledBorder.DEFAULT_POSITION,
            new java.awt.Font("Dialog", 1, 11))); // NOI18N
    jPanel1.setOpaque(false);

    jLabel6.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
    jLabel6.setText(
        org.openide.util.NbBundle.getMessage(DlgRefh.class, "DlgRefh.jLabel6.text")); // NOI18N

    jLabel7.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
    jLabel7.setText(
        org.openide.util.NbBundle.getMessage(DlgRefh.class, "DlgRefh.jLabel7.text")); // NOI18N

    pikVendor1.setOpaque(false);

    jLabel8.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
    jLabel8.setText(
        org.openide.util.NbBundle.getMessage(DlgRefh.class, "DlgRefh.jLabel8.text")); // NOI18N

    jLabel9.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
    jLabel9.setText(
        org.openide.util.NbBundle.getMessage(DlgRefh.class, "DlgRefh.jLabel9.text")); // NOI18N

    // Lays the filters out in two rows: the period with the type combo, and the vendor picker, at
    // a fixed width of 235, with the branch combo.
    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
        jPanel1Layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                jPanel1Layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        jPanel1Layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel6)
                            .addComponent(jLabel7))
                    .addGap(4, 4, 4)
                    .addGroup(
                        jPanel1Layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                jPanel1Layout
                                    .createSequentialGroup()
                                    .addComponent(
                                        jBPeriode1,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jLabel8)
                                    .addGap(4, 4, 4)
                                    .addComponent(
                                        jCboRefhType1,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE))
                            .addGroup(
                                jPanel1Layout
                                    .createSequentialGroup()
                                    .addComponent(
                                        pikVendor1,
                                        GroupLayout.PREFERRED_SIZE,
                                        235,
                                        GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.RELATED,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                    .addComponent(jLabel9)
                                    .addGap(3, 3, 3)
                                    .addComponent(
                                        jCboBranch1,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)))
                    .addGap(95, 95, 95)));
    jPanel1Layout.setVerticalGroup(
        jPanel1Layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                jPanel1Layout
                    .createSequentialGroup()
                    .addGroup(
                        jPanel1Layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel6)
                            .addComponent(
                                jBPeriode1,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                            .addGroup(
                                GroupLayout.Alignment.TRAILING,
                                jPanel1Layout
                                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel8)
                                    .addComponent(
                                        jCboRefhType1,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        jPanel1Layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel7)
                            .addComponent(
                                pikVendor1,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                            .addGroup(
                                jPanel1Layout
                                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel9)
                                    .addComponent(
                                        jCboBranch1,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)))
                    .addGap(0, 15, Short.MAX_VALUE)));

    // The table is bound to dsv, not qds, which is why doRefresh re-points dsv after each reload.
    jBdbTable1.setDataSet(dsv);
    // Only a double click picks a row; single clicks just move the selection.
    jBdbTable1.addMouseListener(
        new java.awt.event.MouseAdapter() {
          public void mouseClicked(java.awt.event.MouseEvent evt) {
            jBdbTable1MouseClicked(evt);
          }
        });
    // Key presses on the table go to jBdbTable1KeyPressed, where Enter picks the current row.
    jBdbTable1.addKeyListener(
        new java.awt.event.KeyAdapter() {
          public void keyPressed(java.awt.event.KeyEvent evt) {
            jBdbTable1KeyPressed(evt);
          }
        });

    jScrollPane1.setViewportView(jBdbTable1);

    jPanel4.setOpaque(false);
    jPanel4.setLayout(new java.awt.BorderLayout());

    jPanel8.setOpaque(false);

    // Cancel closes through Cancel() without storing a selection.
    btnCancel2.addActionListener(
        new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnCancel2ActionPerformed(evt);
          }
        });

    // OK goes through doEdit, the same path as a double click.
    btnOK2.addActionListener(
        new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnOK2ActionPerformed(evt);
          }
        });

    GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
    jPanel8.setLayout(jPanel8Layout);
    jPanel8Layout.setHorizontalGroup(
        jPanel8Layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                jPanel8Layout
                    .createSequentialGroup()
                    .addGap(5, 5, 5)
                    .addComponent(
                        btnCancel2,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(
                        btnOK2,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)));
    jPanel8Layout.setVerticalGroup(
        jPanel8Layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(
                btnCancel2,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)
            .addComponent(
                btnOK2,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE));

    // The OK and Cancel buttons sit on the right edge of the bottom panel.
    jPanel4.add(jPanel8, java.awt.BorderLayout.EAST);

    GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
    jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
    jFormBackgroundPanel1Layout.setHorizontalGroup(
        jFormBackgroundPanel1Layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                jFormBackgroundPanel1Layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        jFormBackgroundPanel1Layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(
                                jPanel1,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(jScrollPane1)
                            .addComponent(
                                jPanel4,
                                GroupLayout.Alignment.TRAILING,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE))
                    .addContainerGap()));
    jFormBackgroundPanel1Layout.setVerticalGroup(
        jFormBackgroundPanel1Layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                jFormBackgroundPanel1Layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(
                        jPanel1,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(
                        jPanel4,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addContainerGap()));

    // The status bar is told not to show F2; this class overrides only f1Action.
    jBStatusbarDialog1.setShowF2(false);

    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
        layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(
                jBToolbar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jBStatusbarDialog1, GroupLayout.DEFAULT_SIZE, 716, Short.MAX_VALUE)
            .addGroup(
                GroupLayout.Alignment.TRAILING,
                layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(
                        jFormBackgroundPanel1,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                    .addContainerGap()));
    layout.setVerticalGroup(
        layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                layout
                    .createSequentialGroup()
                    .addComponent(
                        jBToolbar1,
                        GroupLayout.PREFERRED_SIZE,
                        25,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(
                        jFormBackgroundPanel1,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED,
                        GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                    .addComponent(
                        jBStatusbarDialog1,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)));

    // pack() sizes the dialog from the preferred sizes of the layout above. initForm centres it
    // afterwards.
    pack();
  } // </editor-fold>

  /**
   * The New toolbar button leaves this dialog and opens a new form.
   */
  private void jBToolbar1ToolbarNewPerformed(JBToolbarEvent evt) {
    doNew();
  }

  private void jBToolbar1ToolbarEditPerformed(JBToolbarEvent evt) {
    doEdit();
  }

  /**
   * Refresh re-reads the list with the current widget values; refhno is null here, so the F1
   * number filter is not applied.
   */
  private void jBToolbar1ToolbarRefreshPerformed(JBToolbarEvent evt) {
    doRefresh();
  }

  private void btnCancel2ActionPerformed(java.awt.event.ActionEvent evt) {
    this.Cancel();
  }

  private void btnOK2ActionPerformed(java.awt.event.ActionEvent evt) {
    doEdit();
  }

  private void jBdbTable1MouseClicked(java.awt.event.MouseEvent evt) {
    // A click count of 2 marks a double click. Any other count does nothing.
    if (evt.getClickCount() == 2) doEdit();
  }

  private void jBdbTable1KeyPressed(java.awt.event.KeyEvent evt) {
    // The typed character is compared with VK_ENTER to treat Enter as picking the current row.
    if (evt.getKeyChar() == KeyEvent.VK_ENTER) doEdit();
  }

  /**
   * Widgets created in initComponents. jBPeriode1, pikVendor1, jCboBranch1 and jCboRefhType1 are
   * read by doRefresh for its filters.
   */
  private BtnCancel btnCancel2;
  private BtnOK btnOK2;
  private JBPeriode jBPeriode1;
  private JBStatusbarDialog jBStatusbarDialog1;
  private JBToolbar jBToolbar1;
  private JBdbTable jBdbTable1;
  private JCboBranch jCboBranch1;
  private JCboRefhType jCboRefhType1;
  private JFormBackgroundPanel jFormBackgroundPanel1;
  private JLabel jLabel6;
  private JLabel jLabel7;
  private JLabel jLabel8;
  private JLabel jLabel9;
  private JPanel jPanel1;
  private JPanel jPanel4;
  private JPanel jPanel8;
  private JScrollPane jScrollPane1;
  private PikVendor pikVendor1;
  // End of variables declaration
}
