package com.galdenix.koreksihppruislag.ui;

import static com.galdenix.koreksihppruislag.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.myswing.BCboComboBox;
import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.lib.dbswing.JBdbTable;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J5: the HPP correction report previews and prints the period's lines. */
class FrmRptRefhTest {

    @BeforeAll
    static void startProgram() throws Exception {
        start();
    }

    @Test
    void previewAndPrintShowThePeriodsLinesOfTheVendorPicked() throws Exception {
        JInternalFrame f = FrmRefhTest.newCorrection("V002", "HPP Turun - Tunai");
        FrmRefhTest.choose(find(f, BCboComboBox.class, 1), "Kas Besar");
        FrmRefhTest.type(find(f, JBdbTable.class, 0), 0, "Kode Item", "BRG02");
        FrmRefhTest.type(find(f, JBdbTable.class, 0), 0, "Koreksi/Unit", "700");
        String no = FrmRefhTest.save(f);

        JInternalFrame report = menu("Laporan Koreksi HPP");
        click(report, "Preview");
        JasperViewer viewer = window(JasperViewer.class);
        SwingUtilities.invokeAndWait(viewer::dispose);

        SwingUtilities.invokeAndWait(() -> find(report, PikVendor.class, 0).setKeyValue("V002"));
        String pdf = print(report);
        assertTrue(pdf.contains(no) && pdf.contains("Setrika") && pdf.contains("CV Mitra Niaga"), pdf);
        SwingUtilities.invokeAndWait(() -> find(report, PikVendor.class, 0).setKeyValue("V001"));
        assertFalse(print(report).contains(no));
    }
}
