/*
 * Drives DlgRuislag, the picker that Buka opens from the Tukar Guling form. Two exchanges of the
 * same item are saved through FrmRuislagTest.saved, one for a customer and one for a vendor. The
 * type combo with F5 must then keep the vendor's exchange and drop the customer's, and F1 narrows
 * the list to one code that OK loads into the form. The second test checks that Baru asks for a
 * type in a popup and opens a new form of that type. Buka and F1 each run on a thread of their
 * own, joined once their dialog is answered.
 */
package com.galdenix.koreksihppruislag.ui;

import static com.galdenix.koreksihppruislag.TestSupport.*;
import static com.galdenix.koreksihppruislag.ui.FrmRuislagTest.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.koreksihppruislag.MySwing.JCboRuislagType;
import com.galdenix.lib.dbswing.JBdbTable;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** An exchange picked from the list that Buka opens in the entry form. */
class DlgRuislagTest {

    @BeforeAll
    static void startProgram() throws Exception {
        start();
    }

    @Test
    void theTypeAndTheCodeFoundNarrowTheListAndOkOpensTheExchange() throws Exception {
        String cust = saved("C001", false, "BRG02");
        // Passing true gives the supplier-side exchange, as the Ke Suplier filter below bears out.
        String supl = saved("V001", true, "BRG02");
        JInternalFrame f = menu("Tukar Guling");
        Thread opening = async(() -> click(f, "Buka"));
        DlgRuislag dlg = window(DlgRuislag.class);
        JBdbTable list = find(dlg, JBdbTable.class, 0);
        FrmRefhTest.choose(find(dlg, JCboRuislagType.class, 0), "Ke Suplier");
        // F5 on the root pane reloads the list with the type chosen.
        key(dlg.getRootPane(), KeyEvent.VK_F5);
        assertTrue(column(list, "Kode").contains(supl) && !column(list, "Kode").contains(cust));

        // F1 opens DlgFindKode and waits on it, so it is sent from another thread while the test
        // fills in the code.
        Thread finding = async(() -> key(dlg.getRootPane(), KeyEvent.VK_F1));
        DlgFindKode code = window(DlgFindKode.class);
        SwingUtilities.invokeAndWait(() -> find(code, JTextField.class, 0).setText(supl));
        click(code, "OK");
        finding.join();
        assertEquals(List.of(supl), column(list, "Kode"));
        click(dlg, "OK");
        opening.join();
        // The exchange's code shows in the same field that FrmRefhTest.number reads.
        assertEquals(supl, FrmRefhTest.number(f));
        // A visible vendor picker shows that the form opened as a supplier exchange.
        assertTrue(find(f, PikVendor.class, 0).isVisible());
    }

    @Test
    void newInTheListOpensAFormOfTheTypeChosen() throws Exception {
        JInternalFrame f = menu("Tukar Guling");
        Thread opening = async(() -> click(f, "Buka"));
        DlgRuislag dlg = window(DlgRuislag.class);
        click(dlg, "Baru");
        // Picking Ke Suplier in the type popup opens that form and lets Buka return.
        popup(dlg, "Ke Suplier");
        opening.join();
        assertNotSame(f, selected());
        assertTrue(find(selected(), PikVendor.class, 0).isVisible());
    }
}
