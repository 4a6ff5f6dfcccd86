/*
 * Drives the item-exchange entry form through the program's own Swing screens. Each test opens the
 * form from the menu, fills the source grid (table 0) and the substitute grid (table 1), and
 * saves, prints, edits or voids the exchange. It then checks what the screen shows and what the
 * database holds. TestSupport and FrmRefhTest supply the Swing and SQL steps; this class adds
 * helpers for key bindings, popup menus, starting a customer or supplier exchange, and reading a
 * report. Stock checks compare against a quantity read at the start of the same test, so they hold
 * whatever earlier tests left in the stock table.
 */
package com.galdenix.koreksihppruislag.ui;

import static com.galdenix.koreksihppruislag.TestSupport.*;
import static com.galdenix.koreksihppruislag.ui.FrmRefhTest.number;
import static com.galdenix.koreksihppruislag.ui.FrmRefhTest.save;
import static com.galdenix.koreksihppruislag.ui.FrmRefhTest.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.lib.dbswing.JBPicker;
import com.galdenix.lib.dbswing.JBdbTable;
import com.borland.dbswing.JdbTextField;

import java.awt.Container;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Item exchanges entered, saved, printed, edited and voided in the entry form. */
class FrmRuislagTest {

    /**
     * Runs once per class, so every test works against the same started program.
     */
    @BeforeAll
    static void startProgram() throws Exception {
        start();
    }

    /** Presses the key in the window of the root pane, as its key binding gets it. */
    static void key(JRootPane root, int keyCode) throws Exception {
        // The action is run directly on the event thread with a null event. A key with no binding
        // in the root pane gives a null action, and so a NullPointerException.
        SwingUtilities.invokeAndWait(() -> root.getActionForKeyStroke(KeyStroke.getKeyStroke(keyCode, 0)).actionPerformed(null));
    }

    /** Picks the entry of the popup menu shown, which then closes as after a user's click. */
    static void popup(Container root, String text) throws Exception {
        click(root, text);
        // Clears the menu selection path, which closes the popup and any open menus so they do not
        // stay over the form for later steps.
        SwingUtilities.invokeAndWait(MenuSelectionManager.defaultManager()::clearSelectedPath);
    }

    /** The window of the main window's desktop that has the focus. */
    static JInternalFrame selected() {
        // Gives null when no internal frame is selected.
        return ((JDesktopPane) ScreenManager.getMainFrame().getContentPane()).getSelectedFrame();
    }

    /** A new exchange from the menu: to a customer as the form starts, or through New to a supplier. */
    static JInternalFrame newExchange(String partner, boolean supplier) throws Exception {
        // The form starts as an exchange to a customer. Only the supplier case goes through New
        // and the popup entry, which also decides which partner picker the form shows.
        JInternalFrame f = menu("Tukar Guling");
        if (supplier) {
            click(f, "Baru");
            popup(ScreenManager.getMainFrame(), "Ke Suplier");
        }
        Class<? extends JBPicker> picker = supplier ? PikVendor.class : PikCust.class;
        // Takes the first picker of the chosen class in the form and sets its key on the event
        // thread.
        SwingUtilities.invokeAndWait(() -> find(f, picker, 0).setKeyValue(partner));
        return f;
    }

    /** Saves an exchange of one item, the same on both sides, and gives its number. */
    static String saved(String partner, boolean supplier, String item) throws Exception {
        JInternalFrame f = newExchange(partner, supplier);
        // The same item on both sides keeps the differing-items dialog from opening, so save can
        // finish without an answer.
        type(find(f, JBdbTable.class, 0), 0, "Kode Item", item);
        type(find(f, JBdbTable.class, 1), 0, "Kode Item", item);
        return save(f);
    }

    static BigDecimal stock(String itemid, String pid) {
        // Only warehouse GD1 is read. An empty pid is the stock line of an item kept without PIDs.
        return (BigDecimal) value("SELECT qty FROM stock WHERE itemid = ? AND whid = 'GD1' AND pid = ?", itemid, pid);
    }

    /** The text of the report the viewer shows, which is then closed. */
    static String report() throws Exception {
        JasperViewer viewer = window(JasperViewer.class);
        // The viewer's JasperPrint is held in a private field of JRViewer, so it is read by
        // reflection through its controller.
        Field context = JRViewer.class.getDeclaredField("viewerContext");
        context.setAccessible(true);
        JasperPrint print = ((JRViewerController) context.get(find(viewer, JRViewer.class, 0))).getJasperPrint();
        // The print is taken out before the viewer is disposed, so it is still available for the
        // XML export below.
        SwingUtilities.invokeAndWait(viewer::dispose);
        // The XML export carries every text of the report, which is what the tests search in.
        return JasperExportManager.exportReportToXml(print);
    }

    @Test
    void customerExchangeTakesTheSourceOutAndPutsTheSubstituteIn() throws Exception {
        BigDecimal before = stock("BRG01", "");
        JInternalFrame f = newExchange("C001", false);
        JBdbTable source = find(f, JBdbTable.class, 0);
        JBdbTable substitute = find(f, JBdbTable.class, 1);
        type(source, 0, "Kode Item", "BRG01");
        // Only the source quantity is typed; the substitute line keeps its default quantity.
        type(source, 0, "Qty", "2");
        type(substitute, 0, "Kode Item", "BRG01");
        assertEquals("145000.00", column(source, "Harga").get(0));
        assertEquals("150000.00", column(substitute, "Harga").get(0));

        String no = save(f);

        // Save replaces AUTO with the real number, which the later queries look the exchange up
        // by.
        assertTrue(no.startsWith("TG-"), no);
        // Two source units leave and one substitute unit comes in, so the stock of BRG01 ends one
        // below its value before the test.
        assertEquals(0, before.subtract(BigDecimal.ONE).compareTo(stock("BRG01", "")));
        assertEquals("CUST", value("SELECT ruislagtype FROM ruislag WHERE ruislagno = ?", no));
        // The source subtotal is 2 × 145000 = 290000, the quantity times the price shown in the
        // grid.
        assertEquals(0, new BigDecimal("290000").compareTo(
                (BigDecimal) value("SELECT srcsubtotal FROM ruislag WHERE ruislagno = ?", no)));
    }

    @Test
    void showCostPricesTheSourceAtUnitCostAndAnEditedSubtotalIsPutBack() throws Exception {
        // The right is granted only inside this try block, and the finally block clears it, so
        // other tests run without it.
        System.setProperty("auth.granted", "BIZRULE.SHOWCOST");
        try {
            JInternalFrame f = newExchange("C002", false);
            JBdbTable source = find(f, JBdbTable.class, 0);
            type(source, 0, "Kode Item", "BRG01");
            type(find(f, JBdbTable.class, 1), 0, "Kode Item", "BRG01");
            // With the right, the source is priced at 100000 instead of the 145000 shown without
            // it, and the substitute price moves to 152000.
            assertEquals("100000.00", column(source, "Harga").get(0));
            assertEquals("152000.00", column(find(f, JBdbTable.class, 1), "Harga").get(0));

            // The typed subtotal of 1 does not stay. The row goes back to 1 × 100000, and the
            // total in text field 6 follows.
            type(source, 0, "Subtotal", "1");
            assertEquals("100000.00", column(source, "Subtotal").get(0));
            assertEquals("100000.00", find(f, JdbTextField.class, 6).getText());
        } finally {
            System.clearProperty("auth.granted");
        }
    }

    @Test
    void aLineWhoseItemIsClearedIsDroppedAndTheOthersKeepTheirValues() throws Exception {
        JInternalFrame f = newExchange("C001", false);
        JBdbTable source = find(f, JBdbTable.class, 0);
        type(source, 0, "Kode Item", "BRG01");
        type(source, 1, "Kode Item", "BRG04");
        type(source, 1, "Qty", "3");
        type(source, 0, "Kode Item", "");
        assertEquals(List.of("BRG04", ""), column(source, "Kode Item"));
        assertEquals(List.of("3", ""), column(source, "Qty"));
        // The total now counts only the remaining BRG04 line.
        assertEquals("165000.00", find(f, JdbTextField.class, 6).getText());

        JBdbTable substitute = find(f, JBdbTable.class, 1);
        type(substitute, 0, "Kode Item", "BRG04");
        type(substitute, 1, "Kode Item", "BRG01");
        type(substitute, 1, "Qty", "2");
        type(substitute, 0, "Kode Item", "");
        assertEquals(List.of("2", ""), column(substitute, "Qty"));
    }

    @Test
    void differingItemsAreConfirmedAndSavedOnlyWithTheRight() throws Exception {
        JInternalFrame f = newExchange("C001", false);
        type(find(f, JBdbTable.class, 0), 0, "Kode Item", "BRG01");
        type(find(f, JBdbTable.class, 1), 0, "Kode Item", "BRG02");

        // Save runs on another thread because the modal dialog blocks the click until it closes.
        Thread saving = async(() -> click(f, "Simpan"));
        DlgSaveRuislag dlg = window(DlgSaveRuislag.class);
        assertEquals("BRG01, BRG02", find(dlg, JTextField.class, 0).getText());
        // Without the right, Lanjutkan leaves the dialog open, and Batal then ends the save with
        // nothing stored.
        click(dlg, "Lanjutkan");
        assertTrue(dlg.isShowing());
        click(dlg, "Batal");
        saving.join();
        // The number stays AUTO, so the exchange was not saved.
        assertEquals("AUTO", number(f));

        System.setProperty("auth.granted", "999004.ALLOW_DIFFITEM_CONS");
        try {
            saving = async(() -> click(f, "Simpan"));
            // With ALLOW_DIFFITEM_CONS granted, Lanjutkan goes through and the save completes.
            click(window(DlgSaveRuislag.class), "Lanjutkan");
            saving.join();
        } finally {
            System.clearProperty("auth.granted");
        }
        // The substitute table holds the differing item BRG02 under the new number.
        assertEquals("BRG02", value("SELECT itemid FROM rlsubtitute WHERE ruislagno = ?", number(f)));
    }

    @Test
    void sourceQuantityAboveTheStockOfItsPidShowsTheStockMessage() throws Exception {
        JBdbTable source = find(newExchange("C001", false), JBdbTable.class, 0);
        type(source, 0, "Kode Item", "BRG03");
        type(source, 0, "Qty", "2");
        // Typing the PID opens a modal message, so it runs on another thread while answer reads
        // the message and presses OK.
        Thread typing = async(() -> type(source, 0, "PID", "SN001"));
        assertEquals("Stok tidak mencukupi untuk item BRG03 gudang GD1", answer("OK"));
        typing.join();
    }

    @Test
    void supplierExchangeNeedsSubstitutesPricedFromTheLastPurchase() throws Exception {
        JInternalFrame f = newExchange("V001", true);
        JBdbTable source = find(f, JBdbTable.class, 0);
        type(source, 0, "Kode Item", "BRG01");
        // Saving a supplier exchange with no substitute line is refused with a message.
        Thread saving = async(() -> click(f, "Simpan"));
        assertEquals("Tidak ada item pengganti !", answer("OK"));
        saving.join();

        type(source, 1, "Kode Item", "BRG01");
        type(find(f, JBdbTable.class, 1), 0, "Kode Item", "BRG01");
        // Both source lines get the same 150000 price. The third row is the blank entry row.
        assertEquals(List.of("150000.00", "150000.00", ""), column(source, "Harga"));
        // The substitute is priced from the last purchase at 98000, not at a sales price.
        assertEquals("98000.00", column(find(f, JBdbTable.class, 1), "Harga").get(0));
        save(f);
        assertEquals("SUPL", value("SELECT ruislagtype FROM ruislag WHERE ruislagno = ?", number(f)));
    }

    @Test
    void bulkPidReplacesThePidItemLineOfTheGridShown() throws Exception {
        JInternalFrame f = newExchange("C001", false);
        JBdbTable source = find(f, JBdbTable.class, 0);
        JBdbTable substitute = find(f, JBdbTable.class, 1);
        type(source, 0, "Kode Item", "BRG03");
        click(f, "Tambah PID");
        // Switching to the second tab makes the next Tambah PID fill the substitute grid instead
        // of the source grid.
        SwingUtilities.invokeAndWait(() -> find(f, JTabbedPane.class, 0).setSelectedIndex(1));
        type(substitute, 0, "Kode Item", "BRG03");
        click(f, "Tambah PID");
        // Tambah PID replaces the single item line with one line per PID of BRG03, SN001 and
        // SN002, followed by the blank row.
        assertEquals(List.of("SN001", "SN002", ""), column(source, "PID"));
        assertEquals(List.of("SN001", "SN002", ""), column(substitute, "PID"));
        assertEquals("5000000.00", column(substitute, "Harga").get(1));
    }

    @Test
    void savedExchangeIsPrintedEditedAndVoided() throws Exception {
        BigDecimal before = stock("BRG04", "");
        JInternalFrame f = newExchange("C002", false);
        type(find(f, JBdbTable.class, 0), 0, "Kode Item", "BRG04");
        type(find(f, JBdbTable.class, 1), 0, "Kode Item", "BRG04");
        type(find(f, JBdbTable.class, 1), 0, "Qty", "3");
        String no = save(f);
        // One BRG04 unit leaves as the source and three come in as substitutes, so the stock rises
        // by 3 − 1 = 2.
        assertEquals(0, before.add(new BigDecimal(2)).compareTo(stock("BRG04", "")));

        click(f, "Cetak");
        String report = report();
        for (String text : List.of(no, "PT Contoh Makmur", "Toko Bintang", "Ke Customer", "Kertas A4", "Pengganti")) {
            assertTrue(report.contains(text), text + " in " + report);
        }

        // Text field 5 is the note. postActionEvent acts as Enter, which writes the text into the
        // bound column before the save.
        JdbTextField note = find(f, JdbTextField.class, 5);
        SwingUtilities.invokeAndWait(() -> {
            note.setText("ganti kemasan rusak");
            note.postActionEvent();
        });
        save(f);
        assertEquals("ganti kemasan rusak", value("SELECT ruislagnote FROM ruislag WHERE ruislagno = ?", no));

        Thread voiding = async(() -> click(f, "Void"));
        // Void asks for confirmation in a modal dialog, so it runs on another thread and the
        // answer is Yes.
        answer("Yes");
        voiding.join();
        assertEquals(0L, value("SELECT count(*) FROM ruislag WHERE ruislagno = ?", no));
        // Voiding removes the exchange row and puts the BRG04 stock back to its value before the
        // test.
        assertEquals(0, before.compareTo(stock("BRG04", "")));
        // After voiding, the form is back to an unsaved exchange numbered AUTO.
        assertEquals("AUTO", number(f));
    }
}
