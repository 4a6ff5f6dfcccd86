/*
 * Starts the program once through TestSupport.start and checks that the main window is showing.
 * Its first menu must list the plug-in's seven entries in exactly the given order.
 */
package com.galdenix.koreksihppruislag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.ScreenManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

/** The start opens the main window with one menu entry per action of the plug-in. */
class AppTest {

    @Test
    void startShowsMainWindowWithTheSevenEntries() throws Exception {
        TestSupport.start();
        assertTrue(ScreenManager.getMainFrame().isShowing());
        JMenu menu = ScreenManager.getMainFrame().getJMenuBar().getMenu(0);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.getItemCount(); i++) {
            entries.add(menu.getItem(i).getText());
        }
        // List equality compares order as well as text, so moving a menu entry fails this test
        // just as renaming one does.
        assertEquals(List.of("Koreksi HPP", "Daftar Koreksi HPP", "Laporan Koreksi HPP", "Tukar Guling",
                "Daftar Tukar Guling", "Laporan Tukar Guling", "Rekap Penjualan per Faktur"), entries);
    }
}
