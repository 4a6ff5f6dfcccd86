/*
 * Wires the plug-in's menu into the host: the JDBC connection is requested on the calling thread
 * before any window work, then on the Swing event thread seven actions are labelled and placed in
 * one menu. That menu is appended to the host main frame's menu bar, and the frame is shown with
 * exit-on-close. addMenu is the only place where an action gets its label.
 */
package com.galdenix.koreksihppruislag;

import com.galdenix.bee.ui.MainFrame;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.koreksihppruislag.action.FrmBrowseRefhAction;
import com.galdenix.koreksihppruislag.action.FrmBrowseRuislagAction;
import com.galdenix.koreksihppruislag.action.FrmRefhAction;
import com.galdenix.koreksihppruislag.action.FrmRptRefhAction;
import com.galdenix.koreksihppruislag.action.FrmRptRuislagAction;
import com.galdenix.koreksihppruislag.action.FrmRuislagAction;
import com.galdenix.koreksihppruislag.action.impl.RekapPenjualanperFakturActionImpl;
import com.galdenix.lib.dx.BDM;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/**
 * Starts the plug-in as the host does: connects to the database through BDM, then opens the host's
 * main window with a menu of one entry per action of the plug-in. Args are ignored.
 */
public class App 
{
    public static void main( String[] args )
    {
        // Called only for its effect; the returned connection is not kept.
        BDM.getDefault().getDatabase().getJdbcConnection();
        // All menu and frame work runs on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            JMenu menu = new JMenu("Koreksi HPP dan Tukar Guling");
            addMenu(menu, "Koreksi HPP", new FrmRefhAction());
            addMenu(menu, "Daftar Koreksi HPP", new FrmBrowseRefhAction());
            addMenu(menu, "Laporan Koreksi HPP", new FrmRptRefhAction());
            addMenu(menu, "Tukar Guling", new FrmRuislagAction());
            addMenu(menu, "Daftar Tukar Guling", new FrmBrowseRuislagAction());
            addMenu(menu, "Laporan Tukar Guling", new FrmRptRuislagAction());
            addMenu(menu, "Rekap Penjualan per Faktur", new RekapPenjualanperFakturActionImpl());
            MainFrame frame = ScreenManager.getMainFrame();
            // Expects the host frame to already have a menu bar; a null menu bar would throw here.
            frame.getJMenuBar().add(menu);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);
        });
    }

    private static void addMenu(JMenu menu, String name, Action action)
    {
        // The label is stored on the action instance itself, so the same text shows wherever that
        // instance is used.
        action.putValue(Action.NAME, name);
        menu.add(action);
    }
}
