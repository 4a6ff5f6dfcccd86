/*
 * Window of filters for the item exchange report, whose Preview and Print buttons call viewReport
 * and printReport of BReportFrame. prepareReport turns the period, customer, item, warehouse and
 * branch widgets into one WHERE clause, puts that SQL into TukarGulingRpt.jrxml, and fills the
 * compiled report with parameters for the report header. Label texts, the form label and the panel
 * title come from the NbBundle resources of this class.
 */
package com.galdenix.koreksihppruislag.ui;

import com.galdenix.bee.bl.Cmp;
import com.galdenix.bee.confui.FileInfo;
import com.galdenix.bee.ui.BReportFrame;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.BtnPreview;
import com.galdenix.bee.ui.myswing.BtnPrint;
import com.galdenix.bee.ui.myswing.JCboBranch;
import com.galdenix.bee.ui.myswing.JCboWh;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.koreksihppruislag.abstraction.RptRuislag;
import com.galdenix.lib.dbswing.JBPeriode;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignQuery;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

/**
 * Report frame for item exchanges: one row per source or substitute line of the period. It builds
 * the SQL from the filter widgets, loads the layout from the plugins folder, compiles it and fills
 * it into jasperPrint.
 */
public class FrmRptRuislag extends BReportFrame implements RptRuislag {

    /**
     * Creates new form FrmRptRuislag
     */
    public FrmRptRuislag() {
        initComponents();
        initLang();
        // initForm runs after initComponents because it sets jBPeriode1, which initComponents
        // creates.
        initForm();
    }

    private void initLang() {
        setTitle("Laporan Tukar Guling | Koreksi HPP dan Tukar Guling");
    }

    private void initForm() {
        // UIMgr.setPeriode fills jBPeriode1 with an initial period when the window is built,
        // before the user first previews.
        UIMgr.setPeriode(jBPeriode1, 0);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jPanel2 = new JPanel();
        jLabel3 = new JLabel();
        jBPeriode1 = new JBPeriode();
        jLabel4 = new JLabel();
        pikCust = new PikCust();
        jLabel6 = new JLabel();
        pikItem1 = new PikItem();
        jLabel13 = new JLabel();
        jCboWh = new JCboWh();
        jLabel15 = new JLabel();
        jCboBranch = new JCboBranch();
        jFormLabel1 = new JFormLabel();
        jPanel1 = new JPanel();
        btnPreview1 = new BtnPreview();
        btnPrint1 = new BtnPrint();

        setClosable(true);
        setIconifiable(true);

        // The panel title is read from the bundle key FrmRptRuislag.jPanel2.border.title and drawn
        // in bold 11-point Dialog.
        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), org.openide.util.NbBundle.getMessage(
                FrmRptRuislag.class, "FrmRptRuislag.jPanel2.border.title"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD,
                11)));
        jPanel2.setOpaque(false);

        // Labels and keys are paired by index: jLabel3 gets FrmRptRuislag.jLabel3.text and so on,
        // so both arrays must keep the same length and order.
        JLabel[] labels = {jLabel3, jLabel4, jLabel6, jLabel13, jLabel15};
        String[] keys = {"jLabel3", "jLabel4", "jLabel6", "jLabel13", "jLabel15"};
        for (int i = 0; i < labels.length; i++) {
            labels[i].setFont(new java.awt.Font("Bitstream Vera Sans", Font.PLAIN, 11));
            // The label texts are right-aligned so that they line up against their fields in the
            // trailing column of the layout.
            labels[i].setHorizontalAlignment(SwingConstants.RIGHT);
            labels[i].setText(org.openide.util.NbBundle.getMessage(FrmRptRuislag.class,
                    "FrmRptRuislag." + keys[i] + ".text"));
        }

        pikCust.setOpaque(false);
        pikItem1.setOpaque(false);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setAutoCreateGaps(true);
        jPanel2Layout.setAutoCreateContainerGaps(true);
        // Two columns: labels in a trailing-aligned group, fields in a leading one; the two
        // pickers may stretch up to Short.MAX_VALUE, while the period and both combos keep their
        // preferred size.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createSequentialGroup().addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel3).addComponent(jLabel4).addComponent(
                jLabel6).addComponent(jLabel13).addComponent(jLabel15)).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                jBPeriode1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
                pikCust, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE).addComponent(
                pikItem1, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE).addComponent(
                jCboWh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
                jCboBranch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        // Each vertical group pairs one label with its field, from top to bottom: period,
        // customer, item, warehouse, branch.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createSequentialGroup().addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jLabel3).addComponent(jBPeriode1)).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jLabel4).addComponent(pikCust)).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jLabel6).addComponent(pikItem1)).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jLabel13).addComponent(jCboWh)).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jLabel15).addComponent(jCboBranch)));

        jFormBackgroundPanel1.setLayout(new BorderLayout());
        jFormBackgroundPanel1.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        jFormBackgroundPanel1.add(jPanel2, BorderLayout.CENTER);

        jFormLabel1.setText(org.openide.util.NbBundle.getMessage(FrmRptRuislag.class, "FrmRptRuislag.jFormLabel1.text"));

        btnPreview1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Preview and Print differ only in the BReportFrame method they call.
                btnPreview1ActionPerformed(evt);
            }
        });

        btnPrint1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPrint1ActionPerformed(evt);
            }
        });

        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jPanel1.add(btnPreview1);
        jPanel1.add(btnPrint1);

        getContentPane().setLayout(new BorderLayout(6, 6));
        getContentPane().add(jFormLabel1, BorderLayout.NORTH);
        getContentPane().add(jFormBackgroundPanel1, BorderLayout.CENTER);
        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnPreview1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPreview1ActionPerformed
        viewReport();
    }//GEN-LAST:event_btnPreview1ActionPerformed

    private void btnPrint1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrint1ActionPerformed
        printReport();
    }//GEN-LAST:event_btnPrint1ActionPerformed

    @Override
    protected void prepareReport() throws Exception {
        JRDesignQuery jrQuery = new JRDesignQuery();
        StringBuffer sql = new StringBuffer();
        StringBuffer filter = new StringBuffer();
        sql.append("SELECT r.ruislagno, ruislagdate, r.bpid, bpname, d.jenis, d.whid, d.itemid, d.itemdesc, d.pid, d.qty, ");
        sql.append("d.listprice, d.subtotal FROM ruislag r ");
        // The source lines (Asal) and the substitute lines (Pengganti) of each exchange, as one list.
        sql.append("JOIN (SELECT ruislagno, 'Asal' AS jenis, rlsourceno AS lineno, whid, itemid, itemdesc, pid, qty, listprice, ");
        // UNION ALL keeps duplicate rows, and the column names of the derived table come from the
        // first SELECT, so lineno and subtotal also name rlsubtituteno and subtotalsbt.
        sql.append("subtotalsrc AS subtotal FROM rlsource UNION ALL ");
        sql.append("SELECT ruislagno, 'Pengganti', rlsubtituteno, whid, itemid, itemdesc, pid, qty, listprice, subtotalsbt ");
        // An inner join, so an exchange with no source or substitute lines gives no row at all.
        sql.append("FROM rlsubtitute) d ON r.ruislagno = d.ruislagno ");
        // A LEFT JOIN keeps exchanges whose bpid has no bp row; their bpname is then null.
        sql.append("LEFT JOIN bp ON r.bpid = bp.bpid");

        // Each ANDFilter call adds a condition for its widget to filter, and the period is tested
        // on the header date ruislagdate.
        JBSQL.ANDFilterPeriode(filter, "ruislagdate", jBPeriode1);
        JBSQL.ANDFilterPicker(filter, "r.bpid", pikCust);
        JBSQL.ANDFilterPicker(filter, "d.itemid", pikItem1);
        JBSQL.ANDFilterCombo(filter, "d.whid", jCboWh);
        JBSQL.ANDFilterCombo(filter, "r.branchid", jCboBranch);

        // Called before ORDER BY is appended, since in SQL a WHERE clause must come before ORDER
        // BY.
        JBSQL.setWHERE(sql, filter);
        // d.jenis sorts "Asal" before "Pengganti", so within one exchange the source lines come
        // first, each group in line order: two source lines and one substitute give Asal 1, Asal
        // 2, Pengganti 1.
        sql.append(" ORDER BY ruislagdate, r.ruislagno, d.jenis, d.lineno");

        jrQuery.setText(sql.toString());

        // setQuery replaces whatever query the layout file holds, so the SQL built above is what
        // runs.
        jasperDesign = JRXmlLoader.load(
                FileInfo.getInstance().getPluginsPath() + "/ReportKoreksiHPP/" + "TukarGulingRpt.jrxml");
        // The fields of the layout must match the twelve selected columns: ruislagno, ruislagdate,
        // bpid, bpname, jenis, whid, itemid, itemdesc, pid, qty, listprice, subtotal.
        jasperDesign.setQuery(jrQuery);

        JasperReport jasperReport;
        // The layout is read from disk and compiled on every run, so a change to the jrxml shows
        // on the next preview.
        jasperReport = JasperCompileManager.compileReport(jasperDesign);

        // The report SQL runs on the JDBC connection of BDM's default database.
        Connection conn = BDM.getDefault().getDatabase().getJdbcConnection();

        // The keys must match parameter names declared in the layout; CUSTOMER is the picker's
        // description, not its id.
        HashMap parameter = new HashMap();
        parameter.put("CMPNAME", Cmp.getInstance().getCmpName());
        parameter.put("CUSTOMER", pikCust.getDescription());
        // getSelectedItem returns the combo's selected object, which is passed on as it is.
        parameter.put("BRANCH", jCboBranch.getSelectedItem());
        // The period bounds go in as the key values of jBPeriode1, the same ones the WHERE clause
        // filters ruislagdate on.
        parameter.put("STARTDATE", jBPeriode1.getStartDateKeyValue());
        parameter.put("ENDDATE", jBPeriode1.getEndDateKeyValue());

        // The filled report is stored in the inherited jasperPrint field.
        jasperPrint = JasperFillManager.fillReport(jasperReport, parameter, conn);
    }

    @Override
    public JInternalFrame getFormComponent() {
        // The frame is its own form component for the RptRuislag caller.
        return this;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private BtnPreview btnPreview1;
    private BtnPrint btnPrint1;
    private JBPeriode jBPeriode1;
    private JCboBranch jCboBranch;
    private JCboWh jCboWh;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel1;
    private JLabel jLabel13;
    private JLabel jLabel15;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private PikCust pikCust;
    private PikItem pikItem1;
    // End of variables declaration//GEN-END:variables
}
