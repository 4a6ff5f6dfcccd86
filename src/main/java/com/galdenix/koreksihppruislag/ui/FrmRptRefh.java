/*
 * Report window for HPP corrections. It builds a SQL query from seven filter widgets, loads the
 * KoreksiHPP.jrxml design from the plugins folder, puts the query into it, compiles it and fills
 * it over the application's JDBC connection. The constructor builds the form, sets the title and
 * sets the period picker. The Preview and Print buttons call the inherited viewReport and
 * printReport. prepareReport is the override that writes the inherited jasperDesign and
 * jasperPrint fields. Through the RptRefh interface, getFormComponent hands out the frame itself.
 */
package com.galdenix.koreksihppruislag.ui;

import com.galdenix.bee.bl.Cmp;
import com.galdenix.bee.confui.FileInfo;
import com.galdenix.bee.ui.BReportFrame;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.imageMgr;
import com.galdenix.bee.ui.myswing.BtnPreview;
import com.galdenix.bee.ui.myswing.BtnPrint;
import com.galdenix.bee.ui.myswing.JCboBranch;
import com.galdenix.bee.ui.myswing.JCboWh;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.PikItGrp;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.koreksihppruislag.MySwing.JCboRefhType;
import com.galdenix.koreksihppruislag.abstraction.RptRefh;
import com.galdenix.lib.dbswing.JBPeriode;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;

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
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignQuery;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

public class FrmRptRefh extends BReportFrame implements RptRefh {

    /**
     * Creates new form FrmRptRefh
     */
    public FrmRptRefh() {
        // initForm uses jBPeriode1, so initComponents must run first, or the picker would still be
        // null.
        initComponents();
        initLang();
        initForm();
    }

    private void initLang() {
        setTitle("Laporan Koreksi HPP | Koreksi HPP dan Tukar Guling");
    }

    private void initForm() {
        // Presets the period picker through UIMgr with argument 0. The range chosen there later
        // feeds both the refhdate filter and the STARTDATE and ENDDATE report parameters.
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
        pikVendor = new PikVendor();
        jLabel6 = new JLabel();
        pikItem1 = new PikItem();
        jLabel13 = new JLabel();
        jCboWh = new JCboWh();
        jLabel14 = new JLabel();
        jCboRefhType = new JCboRefhType();
        jLabel15 = new JLabel();
        jCboBranch = new JCboBranch();
        pikItGrp = new PikItGrp();
        jLabel5 = new JLabel();
        jFormLabel1 = new JFormLabel();
        jPanel1 = new JPanel();
        btnPreview1 = new BtnPreview();
        btnPrint1 = new BtnPrint();

        setClosable(true);
        setIconifiable(true);

        // The border title and label texts come from the NbBundle resources next to this class,
        // looked up by key. NbBundle.getMessage throws MissingResourceException if a key is
        // absent, so renaming a key here also needs the matching resource entry.
        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), org.openide.util.NbBundle.getMessage(
                FrmRptRefh.class, "FrmRptRefh.jPanel2.border.title"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD,
                11)));
        jPanel2.setOpaque(false);

        jLabel3.setFont(new java.awt.Font("Bitstream Vera Sans", Font.PLAIN, 11));
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText(org.openide.util.NbBundle.getMessage(FrmRptRefh.class, "FrmRptRefh.jLabel3.text"));

        jLabel4.setFont(new java.awt.Font("Bitstream Vera Sans", Font.PLAIN, 11));
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText(org.openide.util.NbBundle.getMessage(FrmRptRefh.class, "FrmRptRefh.jLabel4.text"));

        pikVendor.setOpaque(false);

        jLabel6.setFont(new java.awt.Font("Bitstream Vera Sans", Font.PLAIN, 11));
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText(org.openide.util.NbBundle.getMessage(FrmRptRefh.class, "FrmRptRefh.jLabel6.text"));

        pikItem1.setOpaque(false);

        jLabel13.setFont(new java.awt.Font("Bitstream Vera Sans", Font.PLAIN, 11));
        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText(org.openide.util.NbBundle.getMessage(FrmRptRefh.class, "FrmRptRefh.jLabel13.text"));

        jLabel14.setFont(new java.awt.Font("Bitstream Vera Sans", Font.PLAIN, 11));
        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel14.setText(org.openide.util.NbBundle.getMessage(FrmRptRefh.class, "FrmRptRefh.jLabel14.text"));

        jLabel15.setFont(new java.awt.Font("Bitstream Vera Sans", Font.PLAIN, 11));
        jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel15.setText(org.openide.util.NbBundle.getMessage(FrmRptRefh.class, "FrmRptRefh.jLabel15.text"));

        pikItGrp.setBackground(new java.awt.Color(204, 204, 204));
        pikItGrp.setFont(new java.awt.Font("Bitstream Vera Sans", Font.PLAIN, 11));

        jLabel5.setFont(new java.awt.Font("Bitstream Vera Sans", Font.PLAIN, 11));
        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText(org.openide.util.NbBundle.getMessage(FrmRptRefh.class, "FrmRptRefh.jLabel5.text"));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Two columns: right-aligned labels on the left, and the input widgets in a second column
        // after a related gap. Period, vendor and item pickers stretch; the type, warehouse and
        // branch combos and the 192-pixel item-group picker keep their preferred width.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addGap(12, 12, 12).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                jLabel3, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE).addComponent(
                jLabel14, GroupLayout.Alignment.TRAILING).addComponent(jLabel4, GroupLayout.Alignment.TRAILING,
                GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE).addComponent(jLabel6, GroupLayout.Alignment.TRAILING,
                GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5, GroupLayout.Alignment.TRAILING,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                jLabel13, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE).addComponent(
                jLabel15, GroupLayout.Alignment.TRAILING)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                jBPeriode1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                jCboRefhType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
                pikVendor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                pikItem1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                pikItGrp, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE).addComponent(jCboWh, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jCboBranch, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(59, 59, 59)));
        // Rows from top to bottom: period, refh type, vendor, item, item group, warehouse, branch.
        // The gap before the warehouse row can grow without limit, so extra panel height opens
        // there instead of spreading between all rows.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel3).addComponent(
                jBPeriode1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel14).addComponent(
                jCboRefhType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel4).addComponent(
                pikVendor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                pikItem1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel6)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                pikItGrp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel13).addComponent(
                jCboWh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel15).addComponent(
                jCboBranch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        jFormBackgroundPanel1Layout.setHorizontalGroup(
                jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jFormBackgroundPanel1Layout.createSequentialGroup().addContainerGap().addComponent(
                jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        jFormBackgroundPanel1Layout.setVerticalGroup(
                jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jFormBackgroundPanel1Layout.createSequentialGroup().addContainerGap().addComponent(
                jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

        jFormLabel1.setText(org.openide.util.NbBundle.getMessage(FrmRptRefh.class, "FrmRptRefh.jFormLabel1.text"));

        // Preview and Print both go through the inherited report methods; neither builds the query
        // itself.
        btnPreview1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPreview1ActionPerformed(evt);
            }
        });

        btnPrint1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPrint1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // A leading gap from 0 up to Short.MAX_VALUE pushes both buttons to the right edge
        // whatever the width.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(
                btnPreview1, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                btnPrint1, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                btnPrint1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(btnPreview1,
                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(0, 1, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jFormLabel1, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)).addContainerGap()));
        // Title label on top, then the filter panel, which takes all extra height, then the button
        // row at its preferred height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(8, 8, 8).addComponent(
                jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnPreview1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPreview1ActionPerformed
        viewReport();
    }//GEN-LAST:event_btnPreview1ActionPerformed

    private void btnPrint1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrint1ActionPerformed
        printReport();
    }//GEN-LAST:event_btnPrint1ActionPerformed

    /**
     * Builds the query and parameters from the current widget values and leaves the filled result
     * in jasperPrint. Any failure in loading, compiling or filling is thrown to the caller.
     */
    @Override
    protected void prepareReport() throws Exception {
        JRDesignQuery jrQuery = new JRDesignQuery();
        StringBuffer sql = new StringBuffer();
        StringBuffer filter = new StringBuffer();
        // One output row per detail line: refh m holds the header (number, date, vendor) and refhd
        // d the lines. The supplier name is computed in the database by fbpname on the vendor id.
        sql.append("SELECT m.refhno,refhdate, m.vendorid,fbpname(m.vendorid) as suplier, ");
        // Maps the four known refhtype codes to Indonesian labels. With no wildcard characters in
        // the patterns, each LIKE matches only that exact code. Any other value, including null,
        // falls into the ELSE label.
        sql.append("CASE WHEN refhtype like 'DOWN-CASH' THEN 'HPP Turun - Tunai' ");
        sql.append("WHEN refhtype like 'DOWN-CREDIT' THEN 'HPP Turun - Kredit' ");
        sql.append("WHEN refhtype like 'UP-CASH' THEN 'HPP Naik - Tunai' ");
        sql.append("WHEN refhtype like 'UP-CREDIT' THEN 'HPP Naik - Kredit' ");
        sql.append("ELSE 'HPP Naik - Inventory' END as tipe, ");
        sql.append("branchid, whid,d.itemid,d.itemdesc,pid,qty,listprice,subtotal ");
        // With LEFT JOINs, a header that has no detail lines still gives one row with null detail
        // columns. Once an item filter on d.itemid is active, such rows drop out, because a WHERE
        // condition on d.itemid is never true for null.
        sql.append("FROM refh m LEFT JOIN refhd d ON m.refhno=d.refhno ");
        sql.append("LEFT JOIN item i on d.itemid = i.itemid ");

        // filter starts empty and collects the conditions from the period, the three pickers and
        // the three combos. It is then passed with sql to JBSQL.setWHERE. The column names must
        // match the aliases used in the FROM clause above.
        JBSQL.ANDFilterPeriode(filter, "refhdate", jBPeriode1);
        JBSQL.ANDFilterPicker(filter, "d.itemid", pikItem1);
        JBSQL.ANDFilterPicker(filter, "m.vendorid", pikVendor);
        JBSQL.ANDFilterPicker(filter, "itmgrpid", pikItGrp);
        JBSQL.ANDFilterCombo(filter, "refhtype", jCboRefhType);
        JBSQL.ANDFilterCombo(filter, "whid", jCboWh);
        JBSQL.ANDFilterCombo(filter, "branchid", jCboBranch);

        JBSQL.setWHERE(sql, filter);

        // The query text goes into a JRDesignQuery here; it must be attached to the design before
        // compileReport, since the compiled report is built from the design's query.
        jrQuery.setText(sql.toString());

        // The design path is the plugins path plus a fixed subfolder and file name. Each
        // prepareReport call loads and compiles the design again, so edits to the file show up on
        // the next preview without a restart.
        jasperDesign = JRXmlLoader.load(
                FileInfo.getInstance().getPluginsPath() + "/ReportKoreksiHPP/" + "KoreksiHPP.jrxml");
        jasperDesign.setQuery(jrQuery);

        JasperReport jasperReport;
        jasperReport = JasperCompileManager.compileReport(jasperDesign);

        // The fill below runs the compiled query over this JDBC connection.
        Connection conn = BDM.getDefault().getDatabase().getJdbcConnection();

        // Keys must match parameter names declared in KoreksiHPP.jrxml for the report to use them.
        // The values are the logo file path, the company name and the current filter descriptions.
        HashMap parameter = new HashMap();
        parameter.put("image", imageMgr.getInstance().getFile().toString());
        parameter.put("CMPNAME", Cmp.getInstance().getCmpName());
        parameter.put("VENDOR", pikVendor.getDescription());
        // Puts the selected combo item object itself, not a string, into the map; the design's
        // parameter type has to accept it.
        parameter.put("BRANCH", jCboBranch.getSelectedItem());
        // Start and end values come from the same picker that built the refhdate filter, so the
        // printed range matches the rows selected.
        parameter.put("STARTDATE", jBPeriode1.getStartDateKeyValue());
        parameter.put("ENDDATE", jBPeriode1.getEndDateKeyValue());

        // The result is kept in the inherited jasperPrint field; prepareReport returns nothing
        // itself.
        jasperPrint = JasperFillManager.fillReport(jasperReport, parameter, conn);
    }

    @Override
    public JInternalFrame getFormComponent() {
        return this;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private BtnPreview btnPreview1;
    private BtnPrint btnPrint1;
    private JBPeriode jBPeriode1;
    private JCboBranch jCboBranch;
    private JCboRefhType jCboRefhType;
    private JCboWh jCboWh;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private PikItGrp pikItGrp;
    private PikItem pikItem1;
    private PikVendor pikVendor;
    // End of variables declaration//GEN-END:variables
}
