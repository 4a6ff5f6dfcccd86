package com.galdenix.koreksihppruislag.ui;

import com.galdenix.bee.bl.Pid;
import com.galdenix.bee.confui.FileInfo;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.JCboBranch;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.koreksihppruislag.abstraction.AbstractRuislag;
import com.galdenix.koreksihppruislag.abstraction.autoSave;
import com.galdenix.koreksihppruislag.bl.RLSource;
import com.galdenix.koreksihppruislag.bl.RuislagTrans;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.exception.BDBExceptionHandler;
import com.borland.dbswing.JdbCheckBox;
import com.borland.dbswing.JdbTextField;
import com.borland.dx.dataset.DataSet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry form of an item exchange (tukar guling) over one RuislagTrans, to a customer (CUST) or to
 * a supplier (SUPL): the header fields are bound to Ruislag's columns, the source lines (RLSource)
 * and the substitute lines (RLSubtitute) are two grids. A save that the database refuses because
 * the substitute items differ from the source items is confirmed in DlgSaveRuislag.
 */
public class FrmRuislag extends JInternalFrame implements AbstractRuislag, autoSave {

    private static Logger logger = LoggerFactory.getLogger(FrmRuislag.class);
    private RuislagTrans trans = new RuislagTrans();
    /**
     * The type of the exchange on screen; doNew() starts another of the same type.
     */
    private String ruislagtype = "CUST";
    private JPopupMenu popUpMenu = new JPopupMenu();

    public FrmRuislag() {
        // initComponents must run first: initForm binds the controls it creates.
        initComponents();
        initLang();
        initForm();
        initPopUpToolbar();
        doNew("C");
    }

    private void initLang() {
        setTitle("Tukar Guling | Koreksi HPP dan Tukar Guling");
    }

    private void initForm() {
        DataSet m = trans.getDataSetMaster();
        FrmRefh.bind(m, txtRuislagno, "ruislagno");
        FrmRefh.bind(m, txtRuislagdate, "ruislagdate");
        FrmRefh.bind(m, txtCrcid, "crcid");
        FrmRefh.bind(m, txtExcrate, "excrate");
        FrmRefh.bind(m, txtFisrate, "fisrate");
        FrmRefh.bind(m, txtNote, "ruislagnote");
        FrmRefh.bind(m, txtSrcsubtotal, "srcsubtotal");
        FrmRefh.bind(m, txtSbtsubtotal, "sbtsubtotal");
        // Both pickers write the partner; only the one of the exchange's type is shown.
        pikCust.setDataSet(m);
        pikCust.setColumnName("bpid");
        pikVendor.setDataSet(m);
        pikVendor.setColumnName("bpid");
        jCboBranch.setDataSet(m);
        jCboBranch.setColumnName("branchid");
        chkIstaxed.setDataSet(m);
        chkIstaxed.setColumnName("istaxed");

        // A source quantity above stock is shown to the user, who goes on in the source grid.
        RLSource source = (RLSource) trans.getDetail(0);
        source.setBDBExceptionHandler(new BDBExceptionHandler());
        source.setNextFocusComponent(jBdbTable1);

        String[][] lines = {{"rlsourceno", "subtotalsrc"}, {"rlsubtituteno", "subtotalsbt"}};
        for (int i = 0; i < lines.length; i++) {
            DataSet ds = trans.getDataSetDetail(i);
            FrmRefh.initTable(ds, "ruislagno", lines[i][0], lines[i][1]);
            ds.getColumn("discexp").setVisible(0);
            ds.getColumn("deptid").setCaption("Departemen");
            ds.getColumn("prjid").setCaption("Proyek");
        }
        jBdbTable1.setDataSet(trans.getDataSetDetail(0));
        jBdbTable2.setDataSet(trans.getDataSetDetail(1));
    }

    /**
     * New asks whether the exchange is to a customer or to a supplier.
     */
    private void initPopUpToolbar() {
        JMenuItem menuCust = new JMenuItem("Ke Customer");
        menuCust.addActionListener(evt -> doNew("C"));
        popUpMenu.add(menuCust);
        JMenuItem menuSupl = new JMenuItem("Ke Suplier");
        menuSupl.addActionListener(evt -> doNew("S"));
        popUpMenu.add(menuSupl);
    }

    private void initComponents() {
        jFormLabel1 = new JFormLabel();
        jBToolbar1 = new JBToolbar();
        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jPanel1 = new JPanel(new GridBagLayout());
        txtRuislagno = new JdbTextField();
        txtRuislagdate = new JdbTextField();
        pikCust = new PikCust();
        pikVendor = new PikVendor();
        jCboBranch = new JCboBranch();
        chkIstaxed = new JdbCheckBox();
        txtCrcid = new JdbTextField();
        txtExcrate = new JdbTextField();
        txtFisrate = new JdbTextField();
        txtNote = new JdbTextField();
        jTabbedPane1 = new JTabbedPane();
        jBdbTable1 = new JBdbTable();
        jBdbTable2 = new JBdbTable();
        btnPID = new JButton("Tambah PID");
        txtSrcsubtotal = new JdbTextField();
        txtSbtsubtotal = new JdbTextField();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        // Delete and Refresh have nothing to do in this form.
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.addJBToolbarListener(new JBToolbarListener() {
            public void toolbarNewPerformed(JBToolbarEvent evt) {
                popUpMenu.show(jBToolbar1.getBtnNew(), jBToolbar1.getBtnNew().getWidth() / 2,
                        jBToolbar1.getBtnNew().getHeight());
            }

            public void toolbarOpenPerformed(JBToolbarEvent evt) {
                doOpen();
            }

            public void toolbarEditPerformed(JBToolbarEvent evt) {
                doEdit(txtRuislagno.getText());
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
                doPrint();
            }

            public void toolbarRefreshPerformed(JBToolbarEvent evt) {
            }
        });

        txtRuislagno.setEditable(false);
        txtSrcsubtotal.setEditable(false);
        txtSbtsubtotal.setEditable(false);
        chkIstaxed.setText("PPN");
        chkIstaxed.setOpaque(false);
        pikCust.setOpaque(false);
        pikVendor.setOpaque(false);
        jPanel1.setOpaque(false);
        jPanel1.setBorder(BorderFactory.createTitledBorder("Tukar Guling"));
        FrmRefh.addField(jPanel1, 0, 0, "Nomor", txtRuislagno);
        FrmRefh.addField(jPanel1, 0, 2, "Tanggal", txtRuislagdate);
        lblPartner = FrmRefh.addField(jPanel1, 1, 0, "Customer", pikCust);
        FrmRefh.addField(jPanel1, 1, 0, "", pikVendor);
        FrmRefh.addField(jPanel1, 1, 2, "Cabang", jCboBranch);
        FrmRefh.addField(jPanel1, 2, 0, "Mata Uang", txtCrcid);
        FrmRefh.addField(jPanel1, 2, 2, "", chkIstaxed);
        FrmRefh.addField(jPanel1, 3, 0, "Kurs", txtExcrate);
        FrmRefh.addField(jPanel1, 3, 2, "Kurs Pajak", txtFisrate);
        FrmRefh.addField(jPanel1, 4, 0, "Catatan", txtNote);

        btnPID.addActionListener(evt -> btnPIDActionPerformed());
        jTabbedPane1.addTab("Item Asal", new JScrollPane(jBdbTable1));
        jTabbedPane1.addTab("Item Pengganti", new JScrollPane(jBdbTable2));

        JPanel jPanel4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        jPanel4.setOpaque(false);
        txtSrcsubtotal.setColumns(12);
        txtSbtsubtotal.setColumns(12);
        jPanel4.add(btnPID);
        jPanel4.add(new JLabel("Total Asal"));
        jPanel4.add(txtSrcsubtotal);
        jPanel4.add(new JLabel("Total Pengganti"));
        jPanel4.add(txtSbtsubtotal);

        jFormBackgroundPanel1.setLayout(new BorderLayout(5, 5));
        jFormBackgroundPanel1.add(jPanel1, BorderLayout.NORTH);
        jFormBackgroundPanel1.add(jTabbedPane1, BorderLayout.CENTER);
        jFormBackgroundPanel1.add(jPanel4, BorderLayout.SOUTH);

        JPanel jPanel5 = new JPanel(new BorderLayout());
        jPanel5.add(jBToolbar1, BorderLayout.NORTH);
        jPanel5.add(jFormLabel1, BorderLayout.SOUTH);
        getContentPane().add(jPanel5, BorderLayout.NORTH);
        getContentPane().add(jFormBackgroundPanel1, BorderLayout.CENTER);
        setSize(980, 600);
    }

    /**
     * Shows the partner picker and the captions of the exchange's type.
     */
    private void showType() {
        boolean cust = "CUST".equalsIgnoreCase(ruislagtype);
        pikCust.setVisible(cust);
        pikVendor.setVisible(!cust);
        lblPartner.setText(cust ? "Customer" : "Suplier");
        jFormLabel1.setText(cust ? "Tukar Guling Ke Customer" : "Tukar Guling Ke Suplier");
    }

    /**
     * Adds, for the item and warehouse of the current line of the grid shown (source or
     * substitute), every PID in stock as a line of its own, through RuislagTrans.addBulkPID.
     */
    private void btnPIDActionPerformed() {
        int index = jTabbedPane1.getSelectedIndex();
        DataSet detail = trans.getDataSetDetail(index);
        try {
            trans.addBulkPID(new Pid(detail.getString("itemid"), detail.getString("whid")), index);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Tambah PID Gagal", ex, this, logger);
        }
    }

    /**
     * Starts a new exchange of the type on screen.
     */
    @Override
    public void doNew() {
        trans.New();
        trans.getDataSetMaster().setString("ruislagtype", ruislagtype);
        showType();
    }

    /**
     * Starts a new exchange to a customer ("C") or to a supplier ("S").
     */
    @Override
    public void doNew(String tipe) {
        ruislagtype = "S".equalsIgnoreCase(tipe) ? "SUPL" : "CUST";
        doNew();
    }

    /**
     * Opens the saved exchange with the given number for editing.
     */
    @Override
    public void doEdit(String ruislagno) {
        try {
            trans.Load(ruislagno);
            ruislagtype = trans.getDataSetMaster().getString("ruislagtype");
            showType();
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Gagal Load Data", ex, this, logger);
        }
    }

    /**
     * Saves the exchange; a new one gets its number, shown in place of AUTO. When the database
     * refuses it because its substitute items differ from its source items (SQLSTATE GX001, the
     * message is the item codes), DlgSaveRuislag asks to go on, which saves through doAutoSave.
     */
    @Override
    public void doSave() {
        try {
            trans.Save();
        } catch (SQLException ex) {
            if (!"GX001".equals(ex.getSQLState())) {
                UIMgr.showErrorDialog("Simpan Gagal", ex, this, logger);
                return;
            }
            DlgSaveRuislag dlg = DlgSaveRuislag.getInstance();
            dlg.setText(ex.getMessage());
            dlg.setAs(this);
            dlg.setVisible(true);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Simpan Gagal", ex, this, logger);
        }
    }

    /**
     * Saves again once DlgSaveRuislag has allowed the differing items.
     */
    @Override
    public void doAutoSave() {
        doSave();
    }

    /**
     * Drops the changes: a saved exchange is loaded again, a new one starts over.
     */
    @Override
    public void doCancel() {
        if ("AUTO".equals(trans.getDataSetMaster().getString("ruislagno"))) {
            doNew();
        } else {
            doEdit(trans.getDataSetMaster().getString("ruislagno"));
        }
    }

    /**
     * After a confirmation, voids the saved exchange (its stock moves are taken back) and starts a
     * new one of the same type.
     */
    @Override
    public void doVoid() {
        String ruislagno = trans.getDataSetMaster().getString("ruislagno");
        if ("AUTO".equals(ruislagno) || JOptionPane.showConfirmDialog(this, "Void tukar guling " + ruislagno + " ?",
                "Void", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            trans.Void();
            doNew();
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Void Gagal", ex, this, logger);
        }
    }

    /**
     * Opens the exchange chosen in the list of DlgRuislag.
     */
    @Override
    public void doOpen() {
        DlgRuislag dlg = new DlgRuislag();
        dlg.setVisible(true);
        if (!dlg.isCancel() && dlg.getSelectedID() != null) {
            doEdit(dlg.getSelectedID());
        }
    }

    /**
     * Shows the exchange on screen as a report: the header with the company, partner and type
     * that RuislagTrans.initPrint fills, then the source and the substitute lines.
     */
    @Override
    public void doPrint() {
        try {
            trans.initPrint();
            List<Map<String, ?>> rows = new ArrayList<>();
            addRows(rows, trans.getDataSetDetail(0), "Asal", "subtotalsrc");
            addRows(rows, trans.getDataSetDetail(1), "Pengganti", "subtotalsbt");
            JasperPrint print = JasperFillManager.fillReport(JasperCompileManager.compileReport(JRXmlLoader.load(
                    FileInfo.getInstance().getPluginsPath() + "/ReportKoreksiHPP/TukarGuling.jrxml")),
                    values(trans.getDataSetMaster()), new JRMapCollectionDataSource(rows));
            JasperViewer.viewReport(print, false);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Cetak Gagal", ex, this, logger);
        }
    }

    /**
     * The values of the current row, by column name.
     */
    private static Map<String, Object> values(DataSet ds) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < ds.getColumnCount(); i++) {
            values.put(ds.getColumn(i).getColumnName(), ds.getObject(ds.getColumn(i).getColumnName()));
        }
        return values;
    }

    /**
     * Adds every line of the detail as a report row of the given kind, its subtotal as "subtotal".
     */
    private static void addRows(List<Map<String, ?>> rows, DataSet ds, String kind, String subtotal) {
        int bookmark = ds.getRow();
        for (int i = 0; i < ds.getRowCount(); i++) {
            ds.goToRow(i);
            Map<String, Object> row = values(ds);
            row.put("jenis", kind);
            row.put("subtotal", ds.getBigDecimal(subtotal));
            rows.add(row);
        }
        ds.goToRow(bookmark);
    }

    @Override
    public JInternalFrame getFrame() {
        return this;
    }

    private JButton btnPID;
    private JdbCheckBox chkIstaxed;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JBdbTable jBdbTable2;
    private JCboBranch jCboBranch;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel1;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;
    private JLabel lblPartner;
    private PikCust pikCust;
    private PikVendor pikVendor;
    private JdbTextField txtCrcid;
    private JdbTextField txtExcrate;
    private JdbTextField txtFisrate;
    private JdbTextField txtNote;
    private JdbTextField txtRuislagdate;
    private JdbTextField txtRuislagno;
    private JdbTextField txtSbtsubtotal;
    private JdbTextField txtSrcsubtotal;
}
