/*
 * Exercises Daftar Koreksi HPP, whose first grid lists corrections and whose second lists their
 * lines, each on its own tab with its own filters. The test saves one correction in a branch. For
 * each filter it then sets a value that excludes the correction, reloads with f5Action and checks
 * that it is gone, before restoring a matching value. F1 narrows the header grid to the
 * correction's code. A double click in either grid, and Baru, each open the entry form. The
 * helpers open and find1 are static so other tests can reuse them, as DlgRefhTest does with find1.
 */
package com.galdenix.koreksihppruislag.ui;

import static com.galdenix.koreksihppruislag.TestSupport.*;
import static com.galdenix.koreksihppruislag.ui.FrmRefhTest.choose;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.myswing.JCboBranch;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.koreksihppruislag.MySwing.JCboRefhType;
import com.galdenix.lib.dbswing.JBdbTable;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Daftar Koreksi HPP lists, filters and opens corrections. */
class FrmBrowseRefhTest {

    @BeforeAll
    static void startProgram() throws Exception {
        start();
    }

    /** A double click on the row of the grid, as a user opens it. */
    static JInternalFrame open(JTable grid, int row) throws Exception {
        // The row is selected before the event so the form opened is that row's; the event is a
        // MOUSE_CLICKED with click count 2 at point 5,5 inside the grid, and both steps run on the
        // event thread.
        SwingUtilities.invokeAndWait(() -> {
            grid.setRowSelectionInterval(row, row);
            grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        // flush lets the events that open the form finish before the selected frame is read.
        flush();
        return FrmRefhTest.selected();
    }

    /** Answers the F1 code finder with the text, while the F1 action waits for it. */
    static void find1(Runnable f1, String code) throws Exception {
        // f1 runs on the event thread from a helper thread, because it waits for the finder to
        // close; meanwhile window waits for the finder to appear.
        Thread finding = async(() -> SwingUtilities.invokeAndWait(f1));
        DlgFindKode dlg = window(DlgFindKode.class);
        SwingUtilities.invokeAndWait(() -> find(dlg, JTextField.class, 0).setText(code));
        click(dlg, "OK");
        finding.join();
        // flush lets the reload after OK finish before the caller reads the grid.
        flush();
    }

    @Test
    void bothTabsFilterFindAndOpenTheCorrection() throws Exception {
        String no = FrmRefhTest.saved("V002", "Cabang Surabaya", "BRG02", "100");
        FrmBrowseRefh b = (FrmBrowseRefh) menu("Daftar Koreksi HPP");
        JBdbTable master = find(b, JBdbTable.class, 0);
        JBdbTable lines = find(b, JBdbTable.class, 1);
        assertTrue(column(master, "Kode").contains(no));
        assertTrue(column(lines, "Kode").contains(no));

        // Vendor V001 must exclude the correction saved under V002.
        SwingUtilities.invokeAndWait(() -> find(b, PikVendor.class, 0).setKeyValue("V001"));
        SwingUtilities.invokeAndWait(b::f5Action);
        assertFalse(column(master, "Kode").contains(no));
        SwingUtilities.invokeAndWait(() -> find(b, PikVendor.class, 0).setKeyValue("V002"));
        // With the vendor back at V002, the type HPP Naik - Tunai, other than the saved HPP Turun
        // - Tunai, must still exclude it.
        choose(find(b, JCboRefhType.class, 0), "HPP Naik - Tunai");
        SwingUtilities.invokeAndWait(b::f5Action);
        assertFalse(column(master, "Kode").contains(no));
        choose(find(b, JCboRefhType.class, 0), "HPP Turun - Tunai");
        // Vendor and type now match, so only the branch Pusat excludes it.
        choose(find(b, JCboBranch.class, 0), "Pusat");
        SwingUtilities.invokeAndWait(b::f5Action);
        assertFalse(column(master, "Kode").contains(no));
        choose(find(b, JCboBranch.class, 0), "Cabang Surabaya");
        // With every filter matching, F1 gets the code minus its first three characters, and the
        // grid must still end up holding only that code.
        find1(b::f1Action, no.substring(3));
        assertEquals(List.of(no), column(master, "Kode"));

        // The line tab has an item filter of its own, set after switching to that tab.
        SwingUtilities.invokeAndWait(() -> find(b, JTabbedPane.class, 0).setSelectedIndex(1));
        SwingUtilities.invokeAndWait(() -> find(b, PikItem.class, 0).setKeyValue("BRG01"));
        SwingUtilities.invokeAndWait(b::f5Action);
        assertFalse(column(lines, "Kode").contains(no));
        SwingUtilities.invokeAndWait(() -> find(b, PikItem.class, 0).setKeyValue("BRG02"));
        SwingUtilities.invokeAndWait(b::f5Action);
        // The correction's line is found by its code rather than by position, and must show the
        // name of BRG02.
        assertEquals("Setrika", column(lines, "Nama Item").get(column(lines, "Kode").indexOf(no)));

        assertEquals(no, FrmRefhTest.number(open(lines, column(lines, "Kode").indexOf(no))));
        // Row 0 of the header grid, narrowed by F1 earlier, holds the correction.
        assertEquals(no, FrmRefhTest.number(open(master, 0)));
        click(b, "Baru");
        assertEquals("AUTO", FrmRefhTest.number(FrmRefhTest.selected()));
    }
}
