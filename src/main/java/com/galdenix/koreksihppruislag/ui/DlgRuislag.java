/*
 * Lists ruislag records in a dialog, and either hands one record's number back to the caller or
 * starts a new record form. The constructor builds the widgets and a two-entry popup for new
 * records, then runs the first query. Each refresh rebuilds the SQL from the customer picker,
 * period, ruislag-type and branch widgets, plus an optional code pattern, then reopens qds and
 * rebinds dsv, which the table shows. Choosing a row stores its ruislagno through setSelectedID
 * and confirms the dialog. The popup entries open a factory-made form typed C or S and then
 * confirm the dialog too.
 */
package com.galdenix.koreksihppruislag.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;
import com.galdenix.bee.ui.myswing.JCboBranch;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.koreksihppruislag.MySwing.JCboRuislagType;
import com.galdenix.koreksihppruislag.abstraction.AbstractRuislag;
import com.galdenix.koreksihppruislag.factory.FrmRuislagFactory;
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
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DlgRuislag extends JBDialog {

    /**
     * Holds the result of the latest listing query; doRefresh closes it, gives it a new query and
     * reopens it on every refresh.
     */
    private QueryDataSet qds = new QueryDataSet();
    /**
     * The view the table is bound to, rebuilt over qds's storage after each query, so the table
     * follows new results without being rebound.
     */
    private DataSetView dsv = new DataSetView();
    /**
     * Optional code fragment for the listing query; when it is null or empty no code condition is
     * added, and f1Action is the only place that sets it.
     */
    private String ruislagno = null;
    private static Logger logger = LoggerFactory.getLogger(DlgRuislag.class);
    /**
     * One menu shared by the toolbar's new-record event and the mouse listener on the new button,
     * so both show the same two choices.
     */
    private JPopupMenu popUpMenu = new JPopupMenu();

    /**
     * Creates new form DlgRuislag
     */
    public DlgRuislag() {
        // The parent window comes from ScreenManager, and the title is passed as a fixed string
        // rather than a bundle key.
        super(ScreenManager.getParent(), "Daftar Ruislag");
        // initComponents must run first: the popup setup reads jBToolbar1, and the period and
        // refresh calls read widgets it creates; it also packs the dialog before it is centred.
        initComponents();
        initPopUpToolbar();
        ScreenManager.setCenter(this);
        // The period is set before the first refresh so the opening query already filters on it.
        UIMgr.setPeriode(jBPeriode1, 0);
        doRefresh();
    }

    /**
     * Adds two entries to the new-record popup, one calling doNew with C and one with S, and makes
     * a press on the toolbar's new button open it.
     */
    private void initPopUpToolbar() {
        JMenuItem menuCust = new JMenuItem("Ke Customer");
        menuCust.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                doNew("C");
            }
        });
        popUpMenu.add(menuCust);
        JMenuItem menuSupl = new JMenuItem("Ke Suplier");
        menuSupl.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                doNew("S");
            }
        });
        popUpMenu.add(menuSupl);
        jBToolbar1.getBtnNew().addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                // The popup is placed relative to the pressed button: a button at x 40, 30 wide
                // and 24 high puts it at (55, 24) in that button's coordinates, so half the width
                // plus the button's own x across and one button height down.
                popUpMenu.show(e.getComponent(), jBToolbar1.getBtnNew().getX() + jBToolbar1.getBtnNew().getWidth() / 2, jBToolbar1.getBtnNew().getHeight());
            }
        });
    }

    /**
     * Builds the listing SQL from the filter widgets, runs it, sets up the columns, then points
     * the table's view at the new rows.
     */
    private void doRefresh() {
        StringBuffer sql = new StringBuffer();
        StringBuffer filter = new StringBuffer();
        // LEFT JOINs keep ruislag rows that have no matching bp or branch row; bpname or
        // branchname then comes back null.
        sql.append("SELECT ruislagno,ruislagdate, r.bpid, bpname, b.branchname, srcsubtotal, sbtsubtotal FROM "
                + " ruislag r LEFT JOIN bp ON r.bpid = bp.bpid ");
        sql.append("LEFT JOIN branch b ON b.branchid = r.branchid ");
        // Each call gets the same filter buffer, so whatever conditions the widgets add build up
        // there before setWHERE joins them onto sql.
        JBSQL.ANDFilterPeriode(filter, "ruislagdate", jBPeriode1);
        JBSQL.ANDFilterPicker(filter, "r.bpid", pikCust1);
        JBSQL.ANDFilterCombo(filter, "ruislagtype", jCboRuislagType1);
        JBSQL.ANDFilterCombo(filter, "r.branchid", jCboBranch1);
        // For a typed code ab the pattern handed to QuoteSingle is %ab%, and both sides are
        // upper-cased, so a stored RAB-01 matches whatever case was typed.
        if (ruislagno != null && ruislagno.length() > 0) {
            JBSQL.ANDFilter(filter, "UPPER(ruislagno) like Upper("
                    + BHelp.QuoteSingle("%" + ruislagno + "%") + ")");
        }
        JBSQL.setWHERE(sql, filter);
        // The open query is closed before setQuery, so a refresh never swaps the query of an open
        // dataset.
        if (qds.isOpen()) {
            qds.close();
        }

        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                sql.toString()));
        qds.open();
        // Column setup runs after open, when qds has the columns of the new result.
        initTable();
        // dsv is closed, given qds's new storage and reopened, in that order, so the table bound
        // to it shows the fresh rows.
        dsv.close();
        dsv.setStorageDataSet(qds.getStorageDataSet());
        dsv.open();
    }

    /**
     * Takes ruislagno from dsv's current row, records it as the dialog's selection, then confirms;
     * OK, the toolbar edit button, Enter and a double click all end here.
     */
    private void doEdit() {
        this.setSelectedID(dsv.getString("ruislagno"));
        this.OK();
    }

    /**
     * Creates a form from the factory, starts a new record in it with the given type, C for
     * customer or S for supplier as the popup entries pass, shows its frame in the main window,
     * then confirms this dialog.
     */
    private void doNew(String tipe) {
        AbstractRuislag f = FrmRuislagFactory.getDefault().createForm();
        f.doNew(tipe);
        ScreenManager.getMainFrame().addInternalFrame(f.getFrame());
        this.OK();
    }

    /**
     * Makes every result column read-only, then sets width and caption for the shown columns; the
     * names must match the SELECT list in doRefresh, where r.bpid arrives as bpid.
     */
    private void initTable() {
        for (int i = 0; i < qds.getColumnCount(); i++) {
            qds.getColumn(i).setEditable(false);
        }
        qds.getColumn("ruislagno").setWidth(8);
        qds.getColumn("ruislagno").setCaption("Kode");
        qds.getColumn("ruislagdate").setWidth(8);
        qds.getColumn("ruislagdate").setCaption("Tanggal");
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
     * Builds and lays out the form components.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jBToolbar1 = new JBToolbar();
        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jPanel1 = new JPanel();
        jLabel5 = new JLabel();
        pikCust1 = new PikCust();
        jLabel6 = new JLabel();
        jBPeriode1 = new JBPeriode();
        jLabel7 = new JLabel();
        jCboBranch1 = new JCboBranch();
        jLabel8 = new JLabel();
        jCboRuislagType1 = new JCboRuislagType();
        jScrollPane1 = new JScrollPane();
        jBdbTable1 = new JBdbTable();
        jPanel4 = new JPanel();
        jPanel8 = new JPanel();
        btnCancel2 = new BtnCancel();
        btnOK2 = new BtnOK();
        jBStatusbarDialog1 = new JBStatusbarDialog();

        // Closing the window disposes the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Cancel, delete, open, print, save and void are switched off and edit on; the listener
        // below wires only new, edit and refresh and leaves the other callbacks empty.
        jBToolbar1.setEnableCancel(false);
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setEnableEdit(true);
        jBToolbar1.setEnableOpen(false);
        jBToolbar1.setEnablePrint(false);
        jBToolbar1.setEnableSave(false);
        jBToolbar1.setEnableVoid(false);
        jBToolbar1.addJBToolbarListener(new JBToolbarListener() {
            public void toolbarNewPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarNewPerformed(evt);
            }
            public void toolbarOpenPerformed(JBToolbarEvent evt) {
            }
            public void toolbarEditPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarEditPerformed(evt);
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

        // NbBundle looks these keys up in the resource bundle of DlgRuislag's package, so the
        // panel title and label texts live outside the code.
        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), NbBundle.getMessage(DlgRuislag.class, "DlgRuislag.jPanel1.border.title"))); // NOI18N
        jPanel1.setOpaque(false);

        jLabel5.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel5.setText(NbBundle.getMessage(DlgRuislag.class, "DlgRuislag.jLabel5.text")); // NOI18N

        pikCust1.setOpaque(false);

        jLabel6.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel6.setText(NbBundle.getMessage(DlgRuislag.class, "DlgRuislag.jLabel6.text")); // NOI18N

        jLabel7.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel7.setText(NbBundle.getMessage(DlgRuislag.class, "DlgRuislag.jLabel7.text")); // NOI18N

        jLabel8.setFont(new Font("Bitstream Vera Sans", 0, 11));
        jLabel8.setText(NbBundle.getMessage(DlgRuislag.class, "DlgRuislag.jLabel8.text")); // NOI18N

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
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel7, GroupLayout.Alignment.TRAILING))
                .addGap(3, 3, 3)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCboBranch1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCboRuislagType1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel8)
                            .addComponent(jCboRuislagType1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel7)
                            .addComponent(jCboBranch1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel5)
                            .addComponent(pikCust1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(7, 7, 7)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel6)
                            .addComponent(jBPeriode1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // The table is bound to dsv, not qds, which lets doRefresh replace the query and storage
        // without touching the table.
        jBdbTable1.setDataSet(dsv);
        jBdbTable1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jBdbTable1MouseClicked(evt);
            }
        });
        jBdbTable1.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jBdbTable1KeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(jBdbTable1);

        jPanel4.setOpaque(false);
        jPanel4.setLayout(new BorderLayout());

        jPanel8.setOpaque(false);

        btnCancel2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancel2ActionPerformed(evt);
            }
        });

        btnOK2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOK2ActionPerformed(evt);
            }
        });

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(btnCancel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(btnOK2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(btnCancel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(btnOK2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // The panel holding the cancel and OK buttons sits on the east side, pushing the buttons
        // to the right edge.
        jPanel4.add(jPanel8, BorderLayout.EAST);

        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );

        jBStatusbarDialog1.setShowF2(false);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jBToolbar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jBStatusbarDialog1, GroupLayout.DEFAULT_SIZE, 775, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jBToolbar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(14, 14, 14)
                .addComponent(jBStatusbarDialog1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the dialog to its preferred layout; the constructor centres it after this, so
        // centring uses the packed size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCancel2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancel2ActionPerformed
        // Cancel closes the dialog without storing a selection.
        this.Cancel();
    }//GEN-LAST:event_btnCancel2ActionPerformed

    private void btnOK2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOK2ActionPerformed
        doEdit();
    }//GEN-LAST:event_btnOK2ActionPerformed

    private void jBToolbar1ToolbarRefreshPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarRefreshPerformed
        // Refresh reruns the query with the current filter widgets.
        doRefresh();
    }//GEN-LAST:event_jBToolbar1ToolbarRefreshPerformed

    private void jBdbTable1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jBdbTable1KeyPressed
        // Comparing the key char with VK_ENTER works because Enter's key char is the newline
        // character, code 10, the same value as VK_ENTER.
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            doEdit();
        }
    }//GEN-LAST:event_jBdbTable1KeyPressed

    private void jBdbTable1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jBdbTable1MouseClicked
        // Only a double click chooses the row; a single click just moves the selection.
        if (evt.getClickCount() == 2) {
            doEdit();
        }
    }//GEN-LAST:event_jBdbTable1MouseClicked

    private void jBToolbar1ToolbarEditPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarEditPerformed
        doEdit();
    }//GEN-LAST:event_jBToolbar1ToolbarEditPerformed

    private void jBToolbar1ToolbarNewPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarNewPerformed
        // Shows the same popup at the same spot as the mouse listener, computed from the new
        // button's position and size.
        popUpMenu.show(jBToolbar1.getBtnNew(), jBToolbar1.getBtnNew().getX() + jBToolbar1.getBtnNew().getWidth() / 2, jBToolbar1.getBtnNew().getHeight());
    }//GEN-LAST:event_jBToolbar1ToolbarNewPerformed

    protected void f5Action() {
        // Reruns the listing with the current widgets.
        doRefresh();
    }

    /**
     * Opens the code finder and, unless it was cancelled, refreshes the listing filtered on the
     * code it returned.
     */
    protected void f1Action() {
        DlgFindKode dlg = DlgFindKode.getInstance();
        // This dialog leaves always-on-top before the finder is shown, so the finder can appear in
        // front of it, and both are set back on top afterwards.
        this.setAlwaysOnTop(false);
        dlg.setVisible(true);
        dlg.setAlwaysOnTop(true);
        this.setAlwaysOnTop(true);
        // The chosen code is read once setVisible has returned.
        ruislagno = dlg.getSelectedID();
        // A cancelled search returns here without refreshing.
        if (dlg.isCancel()) {
            return;
        }
        // ruislagno is cleared once doRefresh has run, so later refreshes from F5 or the toolbar
        // list every code again.
        try {
            doRefresh();
        }
        catch (Exception e) {
            // A failed query is shown in an error dialog and logged through the class logger, not
            // passed to the caller.
            UIMgr.showErrorDialog("Gagal Load Data", e, logger);
        }
        finally {
            // Clears the code and resets the cursor whether the refresh worked or failed.
            ruislagno = null;
            ScreenManager.setCursorDefault(this);
        }


    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private BtnCancel btnCancel2;
    private BtnOK btnOK2;
    private JBPeriode jBPeriode1;
    private JBStatusbarDialog jBStatusbarDialog1;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JCboBranch jCboBranch1;
    private JCboRuislagType jCboRuislagType1;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JPanel jPanel8;
    private JScrollPane jScrollPane1;
    private PikCust pikCust1;
    // End of variables declaration//GEN-END:variables
}
