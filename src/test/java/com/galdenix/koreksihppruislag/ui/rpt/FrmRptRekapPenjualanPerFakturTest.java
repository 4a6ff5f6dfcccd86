/*
 * Opens the sales recap per invoice from the menu, previews it and closes the viewer, then prints
 * it twice: first for every customer, then with customer C001 picked. Each printed text is checked
 * for the right invoices and grand total.
 */
package com.galdenix.koreksihppruislag.ui.rpt;

import static com.galdenix.koreksihppruislag.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.myswing.PikCust;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The sales recap previews and prints one row per invoice of the period, with the grand total. */
class FrmRptRekapPenjualanPerFakturTest {

    @BeforeAll
    static void startProgram() throws Exception {
        start();
    }

    @Test
    void previewAndPrintShowThePeriodsInvoicesOfTheCustomerPicked() throws Exception {
        JInternalFrame report = menu("Rekap Penjualan per Faktur");
        click(report, "Preview");
        JasperViewer viewer = window(JasperViewer.class);
        SwingUtilities.invokeAndWait(viewer::dispose);

        // All whitespace is removed, so the checks match joined text such as customer code, name,
        // currency, branch and amount, regardless of spacing.
        String all = print(report).replaceAll("\\s", "");
        assertTrue(all.contains("FJ-0001") && all.contains("C001TokoSinarIDRPST300,000")
                && all.contains("FJ-0003") && all.contains("C002TokoBintangIDRSBY317,000")
                && all.contains("GrandTotal827,000"), all);

        // Picking C001 limits the report to that customer: FJ-0003 belongs to C002 and drops out,
        // and the grand total falls from 827,000 to 510,000.
        SwingUtilities.invokeAndWait(() -> find(report, PikCust.class, 0).setKeyValue("C001"));
        String one = print(report).replaceAll("\\s", "");
        assertTrue(one.contains("FJ-0001") && one.contains("FJ-0002") && one.contains("GrandTotal510,000"), one);
        assertFalse(one.contains("FJ-0003"), one);
    }
}
