/*
 * Drives DlgRefh, the picker that Buka opens from the Koreksi HPP entry form, through the shared
 * TestSupport helpers. The first test saves corrections of two vendors for the same item. It
 * narrows the list to one vendor and then to one code, and checks that OK loads that code into the
 * form. The second test checks that Baru opens a separate new form. Buka runs on its own thread
 * and is joined only after the dialog is answered, so the test thread can drive the dialog in the
 * meantime.
 */
package com.galdenix.koreksihppruislag.ui;

import static com.galdenix.koreksihppruislag.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.lib.dbswing.JBdbTable;

import java.util.List;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Open in the entry form picks a correction from DlgRefh. */
class DlgRefhTest {

    @BeforeAll
    static void startProgram() throws Exception {
        start();
    }

    @Test
    void openPicksTheCorrectionOfTheVendorPicked() throws Exception {
        String no = FrmRefhTest.saved("V002", "Pusat", "BRG04", "300");
        // A correction of the same item under V001 gives the vendor filter a row to drop.
        FrmRefhTest.saved("V001", "Pusat", "BRG04", "300");
        JInternalFrame f = menu("Koreksi HPP");
        Thread opening = async(() -> click(f, "Buka"));
        DlgRefh dlg = window(DlgRefh.class);
        // The picker is set on the event thread, and Refresh then reloads the list with it.
        SwingUtilities.invokeAndWait(() -> find(dlg, PikVendor.class, 0).setKeyValue("V002"));
        click(dlg, "Refresh");
        JBdbTable list = find(dlg, JBdbTable.class, 0);
        // V002 may own other corrections too, so only the set of names is compared, and it must
        // hold V002's name alone.
        assertEquals(Set.of("CV Mitra Niaga"), Set.copyOf(column(list, "Nama Customer")));

        // The F1 finder, answered with the number, leaves the list holding that one row for OK to
        // open.
        FrmBrowseRefhTest.find1(dlg::f1Action, no);
        assertEquals(List.of(no), column(list, "Kode"));
        click(dlg, "OK");
        opening.join();
        assertEquals(no, FrmRefhTest.number(f));
    }

    @Test
    void newInTheListOpensANewCorrection() throws Exception {
        JInternalFrame f = menu("Koreksi HPP");
        Thread opening = async(() -> click(f, "Buka"));
        click(window(DlgRefh.class), "Baru");
        opening.join();
        flush();
        // The new form is read as the desktop's selected frame only after flush.
        JInternalFrame opened = FrmRefhTest.selected();
        assertNotSame(f, opened);
        assertTrue(opened instanceof FrmRefh);
        // An unsaved form shows AUTO in place of a code.
        assertEquals("AUTO", FrmRefhTest.number(opened));
    }
}
