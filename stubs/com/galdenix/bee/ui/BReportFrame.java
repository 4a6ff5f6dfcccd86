/*
 * Plain stand-in for the host's report window (not rebuilt): the subclass prepares the filled
 * report; Preview shows it in JasperViewer, and Print sends it to the printer stand-in, which,
 * as there is no printer here, writes it as a PDF into the print.dir folder (default "print").
 */
package com.galdenix.bee.ui;

import java.io.File;

import javax.swing.JInternalFrame;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.view.JasperViewer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BReportFrame extends JInternalFrame {

    private static Logger logger = LoggerFactory.getLogger(BReportFrame.class);
    protected JasperDesign jasperDesign;
    protected JasperPrint jasperPrint;

    protected abstract void prepareReport() throws Exception;

    public void viewReport() {
        try {
            prepareReport();
            JasperViewer.viewReport(jasperPrint, false);
        } catch (Exception e) {
            UIMgr.showErrorDialog("Laporan Gagal", e, this, logger);
        }
    }

    public void printReport() {
        try {
            prepareReport();
            print(jasperPrint);
        } catch (Exception e) {
            UIMgr.showErrorDialog("Cetak Gagal", e, this, logger);
        }
    }

    /** The printer stand-in: writes the report as print.dir/NAME-TIME.pdf and returns the file. */
    public static File print(JasperPrint print) throws Exception {
        File dir = new File(System.getProperty("print.dir", "print"));
        dir.mkdirs();
        File pdf = new File(dir, print.getName() + "-" + System.currentTimeMillis() + ".pdf");
        JasperExportManager.exportReportToPdfFile(print, pdf.getPath());
        return pdf;
    }
}
