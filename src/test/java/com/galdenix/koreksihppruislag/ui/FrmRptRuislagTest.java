/*
 * Checks Laporan Tukar Guling against two exchanges written straight into the database before the
 * test, each with one source line and one substitute line. Preview must open a viewer, and an
 * unfiltered print must show both exchanges. Customer C001 with branch Cabang Surabaya must show
 * only TG-LAP1 with its lines and totals. An item filter must keep the matching line and drop the
 * other line of the same exchange. exec runs each insert on the JDBC connection of
 * BDM.getDefault().
 */
package com.galdenix.koreksihppruislag.ui;

import static com.galdenix.koreksihppruislag.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.myswing.JCboBranch;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.lib.dx.BDM;

import java.sql.PreparedStatement;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The exchange report previews and prints the source and substitute lines of the period. */
class FrmRptRuislagTest {

    @BeforeAll
    static void startProgram() throws Exception {
        start();
        // TG-LAP1 has different items and prices on each side so its lines and totals can be told
        // apart; TG-LAP2 differs in customer and branch so the filters can drop it.
        exchange("TG-LAP1", "C001", "SBY", "BRG01", "BRG02", 150000, 200000);
        exchange("TG-LAP2", "C002", "PST", "BRG04", "BRG04", 55000, 55000);
    }

    /** An exchange of today: one source line and one substitute line, one piece each, from GD1. */
    static void exchange(String no, String customer, String branch, String source, String substitute, int srcPrice,
            int sbtPrice) throws Exception {
        // current_date dates the exchange today, which the unfiltered print shows to fall in the
        // report's opening period.
        exec("INSERT INTO ruislag (ruislagno, ruislagtype, ruislagdate, bpid, crcid, branchid) VALUES (?, 'CUST', current_date, ?, 'IDR', ?)",
                no, customer, branch);
        // Each line copies the item's id and description from item, so an unknown item id inserts
        // no line; qty 1 makes the subtotal equal the price.
        exec("INSERT INTO rlsource (ruislagno, rlsourceno, whid, itemid, itemdesc, pid, qty, listprice, subtotalsrc) "
                + "SELECT ?, 1, 'GD1', itemid, itemdesc, '', 1, ?, ? FROM item WHERE itemid = ?", no, srcPrice, srcPrice, source);
        exec("INSERT INTO rlsubtitute (ruislagno, rlsubtituteno, whid, itemid, itemdesc, pid, qty, listprice, subtotalsbt) "
                + "SELECT ?, 1, 'GD1', itemid, itemdesc, '', 1, ?, ? FROM item WHERE itemid = ?", no, sbtPrice, sbtPrice, substitute);
    }

    /**
     * Binds the params to the placeholders in order, from JDBC index 1, and closes the statement
     * through try-with-resources while leaving the connection open.
     */
    static void exec(String sql, Object... params) throws Exception {
        try (PreparedStatement ps = BDM.getDefault().getDatabase().getJdbcConnection().prepareStatement(sql)) {
            for (int k = 0; k < params.length; k++) {
                ps.setObject(k + 1, params[k]);
            }
            ps.executeUpdate();
        }
    }

    @Test
    void previewAndPrintShowTheLinesOfTheCustomerAndItemPicked() throws Exception {
        JInternalFrame report = menu("Laporan Tukar Guling");
        click(report, "Preview");
        JasperViewer viewer = window(JasperViewer.class);
        SwingUtilities.invokeAndWait(viewer::dispose);

        String all = print(report);
        assertTrue(all.contains("TG-LAP1") && all.contains("TG-LAP2") && all.contains("Toko Bintang"), all);

        SwingUtilities.invokeAndWait(() -> find(report, PikCust.class, 0).setKeyValue("C001"));
        FrmRefhTest.choose(find(report, JCboBranch.class, 0), "Cabang Surabaya");
        String one = print(report);
        // Whitespace is removed so the checks don't depend on how the printed text spaces its
        // columns.
        String lines = one.replaceAll("\\s", "");
        assertTrue(lines.contains("AsalGD1BRG01KipasAngin") && lines.contains("PenggantiGD1BRG02Setrika"), one);
        // The totals are the one-piece prices of TG-LAP1, 150000 and 200000, printed with grouping
        // commas.
        assertTrue(lines.contains("TotalAsal150,000") && lines.contains("TotalPengganti200,000"), one);
        assertFalse(one.contains("TG-LAP2"), one);

        // The item filter keeps the matching line of an exchange, not its other lines.
        SwingUtilities.invokeAndWait(() -> find(report, PikItem.class, 0).setKeyValue("BRG02"));
        String item = print(report);
        assertTrue(item.contains("Setrika") && !item.contains("Kipas Angin"), item);
    }
}
