/*
 * Builds the entry window for an HPP correction around one RefhTrans, which owns a master dataset
 * and two detail datasets. Every header control is bound to a column of the master, and the two
 * grids show detail 0 and detail 1. Toolbar buttons call doNew, doOpen, doEdit, doSave, doCancel
 * and doVoid, which act through trans; doEdit, doSave and doVoid catch any exception and show it
 * with UIMgr.showErrorDialog. The package-visible static helpers bind, initTable and addField hold
 * the binding, caption and layout steps.
 */
package com.galdenix.koreksihppruislag.ui;

import com.galdenix.bee.bl.Pid;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.BCboComboBox;
import com.galdenix.bee.ui.myswing.JCboBranch;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.koreksihppruislag.MySwing.BTextFilterInteger;
import com.galdenix.koreksihppruislag.MySwing.JCboRefhType;
import com.galdenix.koreksihppruislag.MySwing.PikPembelian;
import com.galdenix.koreksihppruislag.abstraction.AbstractRefh;
import com.galdenix.koreksihppruislag.bl.RefhTrans;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.borland.dbswing.JdbCheckBox;
import com.borland.dbswing.JdbTextField;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry form of an HPP correction over one RefhTrans: the header fields are bound to Refh's
 * columns, the correction lines (RefhD) and the inventory-use lines (UseInventory, for UP-INV) are
 * two grids. Errors of a save are shown and nothing is saved.
 */
public class FrmRefh extends JInternalFrame implements AbstractRefh {

    /**
     * Passed to every UIMgr.showErrorDialog call so that a failure is logged as well as shown.
     */
    private static Logger logger = LoggerFactory.getLogger(FrmRefh.class);
    /**
     * The one transaction the form edits; New, Load, Save and Void all act on its datasets, and
     * the bound controls read and write its current rows.
     */
    private RefhTrans trans = new RefhTrans();
    /**
     * List source of the cash combo; it is set up and opened once, in initForm, and is not queried
     * again by this class.
     */
    private QueryDataSet qdsCash = new QueryDataSet();

    public FrmRefh() {
        // initComponents must run first: initForm binds the controls it creates.
        initComponents();
        // The title is set apart from initComponents; the order between these two does not matter,
        // only that initComponents precedes initForm.
        initLang();
        initForm();
        // doNew runs last, after every control is bound, so the window opens on a fresh
        // correction.
        doNew();
    }

    private void initLang() {
        setTitle("Koreksi HPP | Koreksi HPP dan Tukar Guling");
    }

    private void initForm() {
        // Every header control below is bound to this same master dataset, so typing in a field
        // writes into trans's current master row.
        DataSet m = trans.getDataSetMaster();
        bind(m, txtRefhno, "refhno");
        bind(m, txtRefhdate, "refhdate");
        bind(m, txtDuedate, "duedate");
        bind(m, txtCalcDuedate, "calcduedate");
        bind(m, txtCrcid, "crcid");
        bind(m, txtExcrate, "excrate");
        bind(m, txtFisrate, "fisrate");
        bind(m, txtNote, "refhnote");
        bind(m, txtRefhtotal, "refhtotal");
        bind(m, txtUseinvtotal, "useinvtotal");
        // Pickers and combos take their dataset and column in two calls, the same pair of calls
        // bind makes for a text field.
        pikVendor.setDataSet(m);
        pikVendor.setColumnName("vendorid");
        pikPembelian.setDataSet(m);
        pikPembelian.setColumnName("purcreff");
        pikItemReff.setDataSet(m);
        pikItemReff.setColumnName("itemidreff");
        jCboRefhType.setDataSet(m);
        jCboRefhType.setColumnName("refhtype");
        jCboBranch.setDataSet(m);
        jCboBranch.setColumnName("branchid");
        chkIsfcn.setDataSet(m);
        chkIsfcn.setColumnName("isfcn");
        // The cash combo lists the host's cash and bank accounts.
        qdsCash.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                "SELECT cashid, cashname FROM cash ORDER BY cashid"));
        // The query is opened before the combo gets it as its list, so the combo is given rows
        // that are already there.
        qdsCash.open();
        jCboCash.setListDataSet(qdsCash);
        jCboCash.setListKeyName("cashid");
        jCboCash.setListDisplayName("cashname");
        // The list gives cashid and cashname pairs for display, while the chosen cashid is written
        // to the master's own cashid column.
        jCboCash.setDataSet(m);
        jCboCash.setColumnName("cashid");
        // The purchase list of PikPembelian follows the vendor chosen.
        pikVendor.addPropertyChangeListener("keyValue",
                evt -> pikPembelian.SetVendorID((String) evt.getNewValue()));

        // Detail 0 holds the correction lines: refhno hidden, refhdno as the read-only line
        // number, subtotal as the subtotal.
        initTable(trans.getDataSetDetail(0), "refhno", "refhdno", "subtotal");
        // These captions are set after initTable, so they replace its generic "Harga" caption for
        // listprice with "Koreksi/Unit".
        trans.getDataSetDetail(0).getColumn("listprice").setCaption("Koreksi/Unit");
        trans.getDataSetDetail(0).getColumn("avgcostreal").setCaption("HPP Sekarang");
        trans.getDataSetDetail(0).getColumn("avgcostx").setCaption("HPP Baru");
        // The new HPP cannot be typed in the grid; only the current HPP and the correction per
        // unit are shown next to it.
        trans.getDataSetDetail(0).getColumn("avgcostx").setEditable(false);
        trans.getDataSetDetail(0).getColumn("prjid").setCaption("Proyek");
        trans.getDataSetDetail(0).getColumn("deptid").setCaption("Departemen");
        // setVisible here takes an int, and 0 hides the column, the same way initTable hides the
        // key column and conv.
        trans.getDataSetDetail(0).getColumn("discexp").setVisible(0);
        // Detail 1 holds the inventory-use lines, numbered by useinvno and totalled in
        // subtotalinv, with the same shared captions.
        initTable(trans.getDataSetDetail(1), "refhno", "useinvno", "subtotalinv");
        // Table 1 shows the correction lines and table 2 the inventory-use lines; each grid is
        // given its dataset once, here.
        jBdbTable1.setDataSet(trans.getDataSetDetail(0));
        jBdbTable2.setDataSet(trans.getDataSetDetail(1));
    }

    /**
     * Hooks one text field to one column of ds; this form binds ten header fields this way, from
     * refhno through useinvtotal.
     */
    static void bind(DataSet ds, JdbTextField field, String column) {
        field.setDataSet(ds);
        field.setColumnName(column);
    }

    /**
     * Captions of the columns that the detail grids of the entry forms share. The document number
     * (keyColumn) is hidden, and the line number is read-only.
     */
    static void initTable(DataSet ds, String keyColumn, String lineno, String subtotal) {
        // Both detail datasets must carry every column named here: the key and line columns passed
        // in, and conv, whid, itemid, itemdesc, pid, qty, unit and listprice.
        ds.getColumn(keyColumn).setVisible(0);
        ds.getColumn("conv").setVisible(0);
        ds.getColumn(lineno).setCaption("No");
        ds.getColumn(lineno).setEditable(false);
        // A width of 3 leaves room for a short line number, while itemdesc below gets 20 for item
        // names.
        ds.getColumn(lineno).setWidth(3);
        ds.getColumn("whid").setCaption("Gudang");
        ds.getColumn("itemid").setCaption("Kode Item");
        ds.getColumn("itemdesc").setCaption("Nama Item");
        ds.getColumn("itemdesc").setWidth(20);
        ds.getColumn("pid").setCaption("PID");
        ds.getColumn("qty").setCaption("Qty");
        ds.getColumn("unit").setCaption("Satuan");
        ds.getColumn("listprice").setCaption("Harga");
        ds.getColumn(subtotal).setCaption("Subtotal");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        jFormLabel1 = new JFormLabel();
        jBToolbar1 = new JBToolbar();
        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jPanel1 = new JPanel(new GridBagLayout());
        txtRefhno = new JdbTextField();
        txtRefhdate = new JdbTextField();
        pikVendor = new PikVendor();
        jCboRefhType = new JCboRefhType();
        jCboCash = new BCboComboBox();
        jCboBranch = new JCboBranch();
        pikPembelian = new PikPembelian();
        pikItemReff = new PikItem();
        // The due-days field is a BTextFilterInteger, yet bind accepts it as a JdbTextField, so it
        // binds to duedate like the plain fields.
        txtDuedate = new BTextFilterInteger();
        txtCalcDuedate = new JdbTextField();
        chkIsfcn = new JdbCheckBox();
        txtCrcid = new JdbTextField();
        txtExcrate = new JdbTextField();
        txtFisrate = new JdbTextField();
        txtNote = new JdbTextField();
        jTabbedPane1 = new JTabbedPane();
        jBdbTable1 = new JBdbTable();
        jBdbTable2 = new JBdbTable();
        btnPID = new JButton("Tambah PID");
        txtRefhtotal = new JdbTextField();
        txtUseinvtotal = new JdbTextField();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        jFormLabel1.setText("Koreksi HPP");

        // Print, Delete and Refresh have nothing to do in this form.
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setEnablePrint(false);
        // The Delete, Print and Refresh handlers are left empty, so those buttons do nothing even
        // if they were enabled.
        jBToolbar1.addJBToolbarListener(new JBToolbarListener() {
            public void toolbarNewPerformed(JBToolbarEvent evt) {
                doNew();
            }

            public void toolbarOpenPerformed(JBToolbarEvent evt) {
                doOpen();
            }

            public void toolbarEditPerformed(JBToolbarEvent evt) {
                // The number shown in txtRefhno is passed as it stands; for an unsaved correction
                // that is AUTO, the value doCancel treats as "never saved".
                doEdit(txtRefhno.getText());
            }

            public void toolbarSavePerformed(JBToolbarEvent evt) {
                doSave();
            }

            public void toolbarCancelPerformed(JBToolbarEvent evt) {
                doCancel();
            }

            public void toolbarDeletePerformed(JBToolbarEvent evt) {
            }

            public void toolbarVoidPerformed(JBToolbarEvent evt) {
                doVoid();
            }

            public void toolbarPrintPerformed(JBToolbarEvent evt) {
            }

            public void toolbarRefreshPerformed(JBToolbarEvent evt) {
            }
        });

        // The number, the computed due date and both totals are display-only; the user cannot type
        // into them.
        txtRefhno.setEditable(false);
        txtCalcDuedate.setEditable(false);
        txtRefhtotal.setEditable(false);
        txtUseinvtotal.setEditable(false);
        chkIsfcn.setText("FCN");
        chkIsfcn.setOpaque(false);
        pikVendor.setOpaque(false);
        pikPembelian.setOpaque(false);
        pikItemReff.setOpaque(false);
        jPanel1.setOpaque(false);
        jPanel1.setBorder(BorderFactory.createTitledBorder("Koreksi HPP"));
        // Header grid: rows 0 to 7, with the left pair in grid columns 0 and 1 and the right pair
        // in columns 2 and 3; row 7 holds only the note on the left.
        addField(jPanel1, 0, 0, "Nomor", txtRefhno);
        addField(jPanel1, 0, 2, "Tanggal", txtRefhdate);
        addField(jPanel1, 1, 0, "Suplier", pikVendor);
        addField(jPanel1, 1, 2, "Tipe", jCboRefhType);
        addField(jPanel1, 2, 0, "Kas/Bank", jCboCash);
        addField(jPanel1, 2, 2, "Cabang", jCboBranch);
        addField(jPanel1, 3, 0, "No. Pembelian", pikPembelian);
        addField(jPanel1, 3, 2, "Item Referensi", pikItemReff);
        addField(jPanel1, 4, 0, "Jatuh Tempo (hari)", txtDuedate);
        addField(jPanel1, 4, 2, "Tgl. Jatuh Tempo", txtCalcDuedate);
        addField(jPanel1, 5, 0, "Mata Uang", txtCrcid);
        // Empty label: the FCN check box carries its own text.
        addField(jPanel1, 5, 2, "", chkIsfcn);
        addField(jPanel1, 6, 0, "Kurs", txtExcrate);
        addField(jPanel1, 6, 2, "Kurs Pajak", txtFisrate);
        addField(jPanel1, 7, 0, "Catatan", txtNote);

        btnPID.addActionListener(evt -> btnPIDActionPerformed());
        JPanel jPanel2 = new JPanel(new BorderLayout());
        jPanel2.add(new JScrollPane(jBdbTable1), BorderLayout.CENTER);
        JPanel jPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPanel3.add(btnPID);
        jPanel2.add(jPanel3, BorderLayout.SOUTH);
        // The first tab puts the Tambah PID button under the correction grid, because that button
        // acts on the current correction line; the second tab holds only the inventory-use grid.
        jTabbedPane1.addTab("Detail Koreksi", jPanel2);
        jTabbedPane1.addTab("Pemakaian Persediaan", new JScrollPane(jBdbTable2));

        JPanel jPanel4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        jPanel4.setOpaque(false);
        txtRefhtotal.setColumns(12);
        txtUseinvtotal.setColumns(12);
        jPanel4.add(new JLabel("Total Koreksi"));
        jPanel4.add(txtRefhtotal);
        jPanel4.add(new JLabel("Total Persediaan"));
        jPanel4.add(txtUseinvtotal);

        jFormBackgroundPanel1.setLayout(new BorderLayout(5, 5));
        jFormBackgroundPanel1.add(jPanel1, BorderLayout.NORTH);
        jFormBackgroundPanel1.add(jTabbedPane1, BorderLayout.CENTER);
        jFormBackgroundPanel1.add(jPanel4, BorderLayout.SOUTH);

        JPanel jPanel5 = new JPanel(new BorderLayout());
        jPanel5.add(jBToolbar1, BorderLayout.NORTH);
        jPanel5.add(jFormLabel1, BorderLayout.SOUTH);
        getContentPane().add(jPanel5, BorderLayout.NORTH);
        getContentPane().add(jFormBackgroundPanel1, BorderLayout.CENTER);
        // A fixed size of 980 by 640 is used instead of pack, so the grids get room that their
        // preferred sizes would not give.
        setSize(980, 640);
    }

    /**
     * Puts a label and its field in a header panel at the given row; column 0 is the left pair and
     * column 2 the right one.
     */
    static JLabel addField(JPanel panel, int row, int column, String label, Component field) {
        // One constraints object serves both cells: the label goes in at column with an east
        // anchor, then gridx, anchor, fill and weightx change for the field. Example: row 1,
        // column 2 puts "Tipe" at grid (2,1) and its combo at (3,1).
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.gridx = column;
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.EAST;
        JLabel jLabel = new JLabel(label);
        panel.add(jLabel, c);
        c.gridx = column + 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // Every field gets weightx 1 while labels keep 0, so in a row with two pairs the extra
        // width is shared between grid columns 1 and 3 and labels keep their size.
        c.weightx = 1;
        panel.add(field, c);
        return jLabel;
    }

    /**
     * Adds, for the item and warehouse of the current correction line, every PID in stock as a
     * line of its own, through RefhTrans.addBulkPID.
     */
    private void btnPIDActionPerformed() {
        // Item and warehouse are read from the current row of the dataset returned by
        // getDataSetDetail() with no argument, and wrapped in a Pid for addBulkPID.
        DataSet detail = trans.getDataSetDetail();
        try {
            trans.addBulkPID(new Pid(detail.getString("itemid"), detail.getString("whid")));
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Tambah PID Gagal", ex, this, logger);
        }
    }

    @Override
    public void doNew() {
        // There is no catch here, so an exception from trans.New reaches the caller, the
        // constructor included.
        trans.New();
    }

    /**
     * Starts a new correction of the given type (DOWN-CASH, DOWN-CREDIT, UP-CASH, UP-CREDIT or
     * UP-INV).
     */
    @Override
    public void doNew(String refhtype) {
        // doNew resets the master first and the type is written after, so the reset cannot wipe
        // it.
        doNew();
        trans.getDataSetMaster().setString("refhtype", refhtype);
    }

    /**
     * Opens the saved correction with the given number for editing.
     */
    @Override
    public void doEdit(String refhno) {
        try {
            // A failure is shown in a dialog and is not passed on to the caller.
            trans.Load(refhno);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Gagal Load Data", ex, this, logger);
        }
    }

    /**
     * Saves the correction; a new one gets its number, shown in place of AUTO.
     */
    @Override
    public void doSave() {
        try {
            trans.Save();
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Simpan Gagal", ex, this, logger);
        }
    }

    /**
     * Drops the changes: a saved correction is loaded again, a new one starts over.
     */
    @Override
    public void doCancel() {
        // AUTO in refhno marks a correction never saved, so there is nothing to reload and it
        // starts over; any other value, null included since "AUTO".equals(null) is false, goes to
        // doEdit.
        if ("AUTO".equals(trans.getDataSetMaster().getString("refhno"))) {
            doNew();
        } else {
            doEdit(trans.getDataSetMaster().getString("refhno"));
        }
    }

    /**
     * After a confirmation, voids the saved correction (its stock moves are taken back) and starts
     * a new one.
     */
    @Override
    public void doVoid() {
        String refhno = trans.getDataSetMaster().getString("refhno");
        // With the short-circuit ||, an AUTO number returns at once with no dialog; for a saved
        // number, any answer but Yes, closing the dialog included, also returns.
        if ("AUTO".equals(refhno) || JOptionPane.showConfirmDialog(this, "Void koreksi HPP " + refhno + " ?",
                "Void", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            // The void goes through trans; a failure is shown and the form stays on the same
            // correction.
            trans.Void();
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Void Gagal", ex, this, logger);
        }
    }

    /**
     * Opens the correction chosen in the list of DlgRefh.
     */
    @Override
    public void doOpen() {
        // A new DlgRefh is made on every call; nothing is loaded when it is cancelled or gives no
        // id.
        DlgRefh dlg = new DlgRefh();
        dlg.setVisible(true);
        if (!dlg.isCancel() && dlg.getSelectedID() != null) {
            doEdit(dlg.getSelectedID());
        }
    }

    @Override
    public JInternalFrame getFrame() {
        // The form is its own frame, so the caller of AbstractRefh gets this internal frame to
        // show.
        return this;
    }

    private JButton btnPID;
    private JdbCheckBox chkIsfcn;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JBdbTable jBdbTable2;
    private JCboBranch jCboBranch;
    private BCboComboBox jCboCash;
    private JCboRefhType jCboRefhType;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel1;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;
    private PikItem pikItemReff;
    private PikPembelian pikPembelian;
    private PikVendor pikVendor;
    private JdbTextField txtCalcDuedate;
    private JdbTextField txtCrcid;
    private BTextFilterInteger txtDuedate;
    private JdbTextField txtExcrate;
    private JdbTextField txtFisrate;
    private JdbTextField txtNote;
    private JdbTextField txtRefhdate;
    private JdbTextField txtRefhno;
    private JdbTextField txtRefhtotal;
    private JdbTextField txtUseinvtotal;
}
