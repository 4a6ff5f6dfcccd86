/*
 * Stand-in for the host's document toolbar (not to be had): the buttons New, Open, Edit, Save,
 * Cancel, Delete, Void, Print and Refresh, each told to the listeners. The host checks the
 * rights of the object id with the rights manager given; the stand-in takes both and checks none.
 */
package com.galdenix.lib.dbswing;

import com.galdenix.lib.security.BAuthMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class JBToolbar extends JToolBar {

    private final List<JBToolbarListener> listeners = new ArrayList<>();
    private final JButton btnNew = button("Baru", JBToolbarListener::toolbarNewPerformed);
    private final JButton btnOpen = button("Buka", JBToolbarListener::toolbarOpenPerformed);
    private final JButton btnEdit = button("Ubah", JBToolbarListener::toolbarEditPerformed);
    private final JButton btnSave = button("Simpan", JBToolbarListener::toolbarSavePerformed);
    private final JButton btnCancel = button("Batal", JBToolbarListener::toolbarCancelPerformed);
    private final JButton btnDelete = button("Hapus", JBToolbarListener::toolbarDeletePerformed);
    private final JButton btnVoid = button("Void", JBToolbarListener::toolbarVoidPerformed);
    private final JButton btnPrint = button("Cetak", JBToolbarListener::toolbarPrintPerformed);
    private final JButton btnRefresh = button("Refresh", JBToolbarListener::toolbarRefreshPerformed);

    public JBToolbar() {
        setFloatable(false);
    }

    private JButton button(String text, BiConsumer<JBToolbarListener, JBToolbarEvent> call) {
        JButton b = new JButton(text);
        b.addActionListener(e -> {
            for (JBToolbarListener l : new ArrayList<>(listeners)) {
                call.accept(l, new JBToolbarEvent(this));
            }
        });
        add(b);
        return b;
    }

    public void addJBToolbarListener(JBToolbarListener listener) {
        listeners.add(listener);
    }

    public JButton getBtnNew() {
        return btnNew;
    }

    public void setEnableOpen(boolean enable) {
        btnOpen.setEnabled(enable);
    }

    public void setEnableEdit(boolean enable) {
        btnEdit.setEnabled(enable);
    }

    public void setEnableSave(boolean enable) {
        btnSave.setEnabled(enable);
    }

    public void setEnableCancel(boolean enable) {
        btnCancel.setEnabled(enable);
    }

    public void setEnableDelete(boolean enable) {
        btnDelete.setEnabled(enable);
    }

    public void setEnableVoid(boolean enable) {
        btnVoid.setEnabled(enable);
    }

    public void setEnablePrint(boolean enable) {
        btnPrint.setEnabled(enable);
    }

    public void setObjid(String objid) {
    }

    public void setAuthMgr(BAuthMgr authMgr) {
    }
}
