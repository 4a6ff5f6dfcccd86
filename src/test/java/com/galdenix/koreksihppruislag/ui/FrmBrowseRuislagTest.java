/*
 * Exercises Daftar Tukar Guling, whose three tabs each hold a grid and filters of their own: tab 0
 * filters by customer, and tabs 1 and 2 by item. One test saves a customer exchange and a supplier
 * exchange of different items, and checks that each tab's filter keeps one and drops the other.
 * Another checks that F1 lists only the code found and that F5 then lists more again. The last
 * checks Baru's type popup and that a double-clicked row opens its exchange. Keys go to the
 * frame's root pane, and F1 is sent from a helper thread because its finder dialog waits for an
 * answer.
 */
package com.galdenix.koreksihppruislag.ui;

import static com.galdenix.koreksihppruislag.TestSupport.*;
import static com.galdenix.koreksihppruislag.ui.FrmRuislagTest.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.lib.dbswing.JBdbTable;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Exchanges found in Daftar Tukar Guling, in its three tabs, and opened from it. */
class FrmBrowseRuislagTest {

    @BeforeAll
    static void startProgram() throws Exception {
        start();
    }

    @Test
    void eachTabListsTheExchangesThatMatchItsOwnFilters() throws Exception {
        String cust = saved("C002", false, "BRG02");
        String supl = saved("V002", true, "BRG04");
        JInternalFrame b = menu("Daftar Tukar Guling");
        // Before any filter, the first grid holds both exchanges.
        assertTrue(column(find(b, JBdbTable.class, 0), "Kode").containsAll(List.of(cust, supl)));

        SwingUtilities.invokeAndWait(() -> find(b, PikCust.class, 0).setKeyValue("C002"));
        key(b.getRootPane(), KeyEvent.VK_F5);
        List<String> listed = column(find(b, JBdbTable.class, 0), "Kode");
        // The listed codes serve as the failure message.
        assertTrue(listed.contains(cust) && !listed.contains(supl), listed.toString());

        // Tab 1 is filtered to BRG04, the supplier exchange's item, and tab 2 to BRG02, the
        // customer exchange's item, so each must list its own exchange and not the other; tab n
        // uses the PikItem found at index n - 1 and the grid found at index n.
        for (int tab = 1; tab <= 2; tab++) {
            // The loop variable is copied because the lambda needs an effectively final one.
            int index = tab;
            SwingUtilities.invokeAndWait(() -> {
                find(b, JTabbedPane.class, 0).setSelectedIndex(index);
                find(b, PikItem.class, index - 1).setKeyValue(index == 1 ? "BRG04" : "BRG02");
            });
            key(b.getRootPane(), KeyEvent.VK_F5);
            listed = column(find(b, JBdbTable.class, tab), "Kode");
            assertTrue(listed.contains(index == 1 ? supl : cust), listed.toString());
            assertFalse(listed.contains(index == 1 ? cust : supl), listed.toString());
        }
    }

    @Test
    void f1ListsTheCodeFoundOnceAndF5AllAgain() throws Exception {
        String first = saved("C001", false, "BRG02");
        // A second exchange of the same customer and item ensures that the F5 reload lists more
        // than the single code F1 keeps.
        saved("C001", false, "BRG02");
        JInternalFrame b = menu("Daftar Tukar Guling");
        Thread finding = async(() -> key(b.getRootPane(), KeyEvent.VK_F1));
        DlgFindKode dlg = window(DlgFindKode.class);
        SwingUtilities.invokeAndWait(() -> find(dlg, JTextField.class, 0).setText(first));
        click(dlg, "OK");
        finding.join();
        assertEquals(List.of(first), column(find(b, JBdbTable.class, 0), "Kode"));
        key(b.getRootPane(), KeyEvent.VK_F5);
        assertTrue(column(find(b, JBdbTable.class, 0), "Kode").size() > 1);
    }

    @Test
    void newAsksTheTypeAndADoubleClickedRowOpensItsExchange() throws Exception {
        String no = saved("C001", false, "BRG04");
        JInternalFrame b = menu("Daftar Tukar Guling");
        click(b, "Baru");
        // Here the type popup hangs off the main frame, not off a dialog as in DlgRuislagTest.
        popup(ScreenManager.getMainFrame(), "Ke Suplier");
        assertTrue(find(selected(), PikVendor.class, 0).isVisible());

        JBdbTable master = find(b, JBdbTable.class, 0);
        // The row is looked up by code, since the grid may hold other exchanges.
        int row = column(master, "Kode").indexOf(no);
        SwingUtilities.invokeAndWait(() -> {
            master.setRowSelectionInterval(row, row);
            master.dispatchEvent(new MouseEvent(master, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        assertEquals(no, FrmRefhTest.number(selected()));
    }
}
