/*
 * Exercises the Koreksi HPP entry form from entry to save and void, and holds helpers that the
 * other tests in this package reuse. The helpers run each Swing change through invokeAndWait and
 * flush after it, so that edits, combo picks and the recalculations they trigger are done before a
 * grid column or the database is read. The tests type lines, save with Simpan and compare the
 * database before and after: the cost per warehouse, stock, the purchase a credit correction
 * creates and the inventory use lines. Others check what Simpan refuses with a message and what
 * Void undoes. Controls are found by position: combo 0 is the type, 1 the cash account, 2 the
 * branch, and text field 0 shows the code.
 */
package com.galdenix.koreksihppruislag.ui;

import static com.galdenix.koreksihppruislag.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.DlgPurc;
import com.galdenix.bee.ui.myswing.BCboComboBox;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.koreksihppruislag.MySwing.PikPembelian;
import com.galdenix.lib.dbswing.JBdbTable;
import com.borland.dbswing.JdbTextField;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** HPP corrections entered, saved, edited and voided in the entry form. */
class FrmRefhTest {

    @BeforeAll
    static void startProgram() throws Exception {
        start();
    }

    /**
     * Sets the cell in the column with this caption on the event thread; getColumnIndex throws
     * IllegalArgumentException if no column has it. The flush before lets earlier edits settle,
     * and the flush after lets the form react, for example by filling in the item's current cost,
     * before the next step reads the grid.
     */
    static void type(JTable table, int row, String caption, String text) throws Exception {
        flush();
        SwingUtilities.invokeAndWait(() -> table.setValueAt(text, row, table.getColumnModel().getColumnIndex(caption)));
        flush();
    }

    /**
     * Selects each item whose String.valueOf equals the text, so the last match wins and no match
     * leaves the selection as it was.
     */
    static void choose(JComboBox<?> combo, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (text.equals(String.valueOf(combo.getItemAt(i)))) {
                    combo.setSelectedIndex(i);
                }
            }
        });
        flush();
    }

    static JInternalFrame newCorrection(String vendor, String type) throws Exception {
        JInternalFrame f = menu("Koreksi HPP");
        SwingUtilities.invokeAndWait(() -> find(f, PikVendor.class, 0).setKeyValue(vendor));
        choose(find(f, BCboComboBox.class, 0), type);
        return f;
    }

    static JInternalFrame selected() {
        // The main frame's content pane is cast to JDesktopPane, whose selected frame is the form
        // opened last.
        return ((javax.swing.JDesktopPane) com.galdenix.bee.ui.ScreenManager.getMainFrame().getContentPane()).getSelectedFrame();
    }

    static String number(JInternalFrame f) {
        // Field 0 shows the correction's code, or AUTO before it is saved.
        return find(f, JdbTextField.class, 0).getText();
    }

    static String save(JInternalFrame f) throws Exception {
        // Simpan gives the form its new code, which is read back after the click.
        click(f, "Simpan");
        return number(f);
    }

    /** Saves a DOWN-CASH correction of one line of the item, in the branch, and gives its number. */
    static String saved(String vendor, String branch, String item, String price) throws Exception {
        JInternalFrame f = newCorrection(vendor, "HPP Turun - Tunai");
        choose(find(f, BCboComboBox.class, 1), "Kas Besar");
        choose(find(f, BCboComboBox.class, 2), branch);
        type(find(f, JBdbTable.class, 0), 0, "Kode Item", item);
        type(find(f, JBdbTable.class, 0), 0, "Koreksi/Unit", price);
        String no = save(f);
        // The form is disposed on the event thread once its code has been read.
        SwingUtilities.invokeAndWait(f::dispose);
        return no;
    }

    @Test
    void downCashWithTwoLinesLowersTheCostOfEachWarehouse() throws Exception {
        // Costs are read before the correction so the new costs can be checked as differences.
        BigDecimal gd1 = cost("BRG04", "GD1");
        BigDecimal gd2 = cost("BRG04", "GD2");
        JInternalFrame f = newCorrection("V001", "HPP Turun - Tunai");
        choose(find(f, BCboComboBox.class, 1), "Kas Besar");
        JBdbTable lines = find(f, JBdbTable.class, 0);
        type(lines, 0, "Kode Item", "BRG04");
        type(lines, 0, "Koreksi/Unit", "1500");
        type(lines, 1, "Gudang", "GD2");
        type(lines, 1, "Kode Item", "BRG04");
        type(lines, 1, "Koreksi/Unit", "1000");
        // HPP Baru is the current cost minus the correction, so a GD1 cost of 10000 would show
        // 8500.
        assertEquals(gd1.subtract(new BigDecimal("1500")).toPlainString(), column(lines, "HPP Baru").get(0));
        // Field 8 holds the lines' total: 1500 + 1000 gives 2500.00.
        assertEquals("2500.00", find(f, JdbTextField.class, 8).getText());

        String no = save(f);

        assertTrue(no.startsWith("KH-"), no);
        assertEquals(0, gd1.subtract(new BigDecimal("1500")).compareTo(cost("BRG04", "GD1")));
        assertEquals(0, gd2.subtract(new BigDecimal("1000")).compareTo(cost("BRG04", "GD2")));
        // Each line becomes one refhd row.
        assertEquals(2L, value("SELECT count(*) FROM refhd WHERE refhno = ?", no));
    }

    @Test
    void changingTheWarehouseOfALineShowsItsCostThereAtOnce() throws Exception {
        JInternalFrame f = newCorrection("V001", "HPP Naik - Kredit");
        JBdbTable lines = find(f, JBdbTable.class, 0);
        type(lines, 0, "Kode Item", "BRG01");
        // Each change of warehouse must refresh HPP Sekarang to that warehouse's cost and HPP Baru
        // to that cost plus 1200, because this type raises the cost.
        for (String wh : List.of("GD2", "GD1")) {
            type(lines, 0, "Gudang", wh);
            type(lines, 0, "Koreksi/Unit", "1200");
            BigDecimal cost = cost("BRG01", wh);
            assertEquals(List.of(cost.toPlainString(), cost.add(new BigDecimal("1200")).toPlainString()),
                    List.of(column(lines, "HPP Sekarang").get(0), column(lines, "HPP Baru").get(0)));
        }
    }

    @Test
    void cashTypeWithoutCashAccountIsRefusedAndNothingSaved() throws Exception {
        Object before = value("SELECT count(*) FROM refh");
        JInternalFrame f = newCorrection("V001", "HPP Naik - Tunai");
        type(find(f, JBdbTable.class, 0), 0, "Kode Item", "BRG01");
        // Simpan shows a message box and waits, so it runs off the test thread while answer reads
        // the message and presses OK.
        Thread saving = async(() -> click(f, "Simpan"));
        assertEquals("Pilih Kas/Bank !", answer("OK"));
        saving.join();
        // The refused form keeps AUTO, and the refh count is unchanged.
        assertEquals("AUTO", number(f));
        assertEquals(before, value("SELECT count(*) FROM refh"));
    }

    @Test
    void upCreditCreatesThePurchaseOfTheVendor() throws Exception {
        JInternalFrame f = newCorrection("V002", "HPP Naik - Kredit");
        SwingUtilities.invokeAndWait(() -> find(f, PikItem.class, 0).setKeyValue("BRG02"));
        JBdbTable lines = find(f, JBdbTable.class, 0);
        type(lines, 0, "Kode Item", "BRG02");
        // Qty 2 at 2500 per unit gives the purchase total of 5000 checked below.
        type(lines, 0, "Qty", "2");
        type(lines, 0, "Koreksi/Unit", "2500");

        String no = save(f);

        // The purchase is tied to the correction through reftype REFH and refno.
        assertEquals("V002", value("SELECT vendorid FROM purc WHERE reftype = 'REFH' AND refno = ?", no));
        assertEquals(0, new BigDecimal("5000").compareTo(
                (BigDecimal) value("SELECT purctotal FROM purc WHERE refno = ?", no)));
        assertEquals("BRG02", value("SELECT d.itemid FROM purcd d JOIN purc p ON p.purcno = d.purcno WHERE p.refno = ?", no));

        // Saving again keeps the code and leaves a single purchase.
        assertEquals(no, save(f));
        assertEquals(1L, value("SELECT count(*) FROM purc WHERE refno = ?", no));
    }

    @Test
    void aLineWhoseItemIsClearedIsDroppedAndTheOthersKeepTheirValues() throws Exception {
        JInternalFrame f = newCorrection("V001", "HPP Naik - Inventory");
        JBdbTable lines = find(f, JBdbTable.class, 0);
        type(lines, 0, "Kode Item", "BRG01");
        type(lines, 0, "Koreksi/Unit", "500");
        type(lines, 1, "Kode Item", "BRG02");
        type(lines, 1, "Koreksi/Unit", "300");
        type(lines, 0, "Kode Item", "");
        assertEquals(List.of("300", ""), column(lines, "Koreksi/Unit"));
        // The total falls to the remaining 300.
        assertEquals("300.00", find(f, JdbTextField.class, 8).getText());
        type(lines, 1, "Kode Item", "BRG04");
        // The moved line keeps No 2 rather than being renumbered, the new line takes 3, and a
        // blank row follows.
        assertEquals(List.of("2", "3", ""), column(lines, "No"));

        // Grid 1 holds the inventory use lines, which are dropped and numbered the same way.
        JBdbTable use = find(f, JBdbTable.class, 1);
        type(use, 0, "Kode Item", "BRG04");
        type(use, 1, "Kode Item", "BRG02");
        type(use, 1, "Qty", "3");
        type(use, 0, "Kode Item", "");
        assertEquals(List.of("3", ""), column(use, "Qty"));
        type(use, 1, "Kode Item", "BRG01");
        assertEquals(List.of("2", "3", ""), column(use, "No"));

        assertTrue(save(f).startsWith("KH-"));
        // Two useinv rows remain once the cleared line is dropped.
        assertEquals(2L, value("SELECT count(*) FROM useinv WHERE refhno = ?", number(f)));
    }

    @Test
    void upInvTakesItsInventoryUseOutOfStockAndVoidGivesItBack() throws Exception {
        // The use line below takes BRG04 out of GD1, so that stock is read first.
        BigDecimal qty = (BigDecimal) value("SELECT qty FROM stock WHERE itemid = 'BRG04' AND whid = 'GD1'");
        BigDecimal cost = cost("BRG01", "GD2");
        JInternalFrame f = newCorrection("V001", "HPP Naik - Inventory");
        JBdbTable lines = find(f, JBdbTable.class, 0);
        type(lines, 0, "Gudang", "GD2");
        type(lines, 0, "Kode Item", "BRG01");
        type(lines, 0, "Koreksi/Unit", "800");
        JBdbTable use = find(f, JBdbTable.class, 1);
        type(use, 0, "Kode Item", "BRG04");
        type(use, 0, "Qty", "4");
        // The total comes from the correction line alone, 800, and not from the use line's qty.
        assertEquals("800.00", find(f, JdbTextField.class, 8).getText());

        String no = save(f);

        // The save took 4 out of GD1 and raised the GD2 cost of BRG01 by 800.
        assertEquals(0, qty.subtract(new BigDecimal("4")).compareTo(
                (BigDecimal) value("SELECT qty FROM stock WHERE itemid = 'BRG04' AND whid = 'GD1'")));
        assertEquals(0, cost.add(new BigDecimal("800")).compareTo(cost("BRG01", "GD2")));

        // After the edit to 900, a second save keeps the code and leaves the cost raised by 900 in
        // all, not by 800 + 900.
        type(lines, 0, "Koreksi/Unit", "900");
        assertEquals(no, save(f));
        assertEquals(0, cost.add(new BigDecimal("900")).compareTo(cost("BRG01", "GD2")));

        // Void asks for confirmation, so it runs off the test thread while answer presses Yes.
        Thread voiding = async(() -> click(f, "Void"));
        answer("Yes");
        voiding.join();
        flush();
        // Void deletes the correction, returns the form to AUTO, and restores stock and cost to
        // their values before the first save.
        assertEquals("AUTO", number(f));
        assertNull(value("SELECT refhno FROM refh WHERE refhno = ?", no));
        assertEquals(0, qty.compareTo((BigDecimal) value("SELECT qty FROM stock WHERE itemid = 'BRG04' AND whid = 'GD1'")));
        assertEquals(0, cost.compareTo(cost("BRG01", "GD2")));
    }

    @Test
    void bulkPidReplacesTheLineOfAPidItemByItsPidsInStock() throws Exception {
        JInternalFrame f = newCorrection("V001", "HPP Turun - Kredit");
        JBdbTable lines = find(f, JBdbTable.class, 0);
        type(lines, 0, "Kode Item", "BRG03");
        // Tambah PID replaces the BRG03 line with one line per PID, SN001 and SN002, numbered from
        // 1.
        click(f, "Tambah PID");
        assertEquals(java.util.List.of("SN001", "SN002"), column(lines, "PID").subList(0, 2));
        assertEquals(java.util.List.of("1", "2"), column(lines, "No").subList(0, 2));
    }

    @Test
    void downCreditNeedsThePurchaseOfTheVendorPickedFromItsList() throws Exception {
        JInternalFrame f = newCorrection("V001", "HPP Turun - Kredit");
        type(find(f, JBdbTable.class, 0), 0, "Kode Item", "BRG01");
        // Without a purchase picked, Simpan refuses with a message.
        Thread saving = async(() -> click(f, "Simpan"));
        assertEquals("Pilih Nota Penjualan !", answer("OK"));
        saving.join();

        // The picker's "..." button opens DlgPurc listing only PB-0001 for V001; OK picks it, and
        // the save records it in purcreff.
        Thread picking = async(() -> click(find(f, PikPembelian.class, 0), "..."));
        DlgPurc purchases = window(DlgPurc.class);
        assertEquals(java.util.List.of("PB-0001"), column(find(purchases, JBdbTable.class, 0), "purcno"));
        click(purchases, "OK");
        picking.join();
        assertTrue(save(f).startsWith("KH-"));
        assertEquals("PB-0001", value("SELECT purcreff FROM refh WHERE refhno = ?", number(f)));
    }
}
