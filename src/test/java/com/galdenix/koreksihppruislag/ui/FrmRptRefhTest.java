/*
 * Saves a correction of V002, then opens Laporan Koreksi HPP and checks that Preview opens a
 * JasperViewer. It then prints with vendor V002, whose text must hold the correction's code, item
 * name and vendor name, and with vendor V001, whose text must not hold the code.
 */
package com.galdenix.koreksihppruislag.ui;

import static com.galdenix.koreksihppruislag.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.myswing.PikVendor;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The HPP correction report previews and prints the period's lines. */
class FrmRptRefhTest {

    @BeforeAll
    static void startProgram() throws Exception {
        start();
    }

    @Test
    void previewAndPrintShowThePeriodsLinesOfTheVendorPicked() throws Exception {
        String no = FrmRefhTest.saved("V002", "Pusat", "BRG02", "700");

        JInternalFrame report = menu("Laporan Koreksi HPP");
        click(report, "Preview");
        JasperViewer viewer = window(JasperViewer.class);
        // Only that the viewer opens is checked; it is disposed at once on the event thread.
        SwingUtilities.invokeAndWait(viewer::dispose);

        SwingUtilities.invokeAndWait(() -> find(report, PikVendor.class, 0).setKeyValue("V002"));
        String pdf = print(report);
        assertTrue(pdf.contains(no) && pdf.contains("Setrika") && pdf.contains("CV Mitra Niaga"), pdf);
        SwingUtilities.invokeAndWait(() -> find(report, PikVendor.class, 0).setKeyValue("V001"));
        // Under V001, the V002 correction must be missing.
        assertFalse(print(report).contains(no));
    }
}
