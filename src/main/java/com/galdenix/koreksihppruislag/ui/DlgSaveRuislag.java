/*
 * Shows an item code in a small read-only, always-on-top dialog and lets the user continue with a
 * save or cancel it. One shared dialog is handed out by getInstance, which also registers it with
 * InstanceMgr; doUpdate drops that shared reference so the next getInstance builds a fresh dialog.
 * Before showing it, callers give it the code with setText and the save callback with setAs.
 * Pressing Lanjutkan asks BAuthMgr for permission. If allowed, it raises the shared cekInstance
 * flag, runs OK and then the callback's doAutoSave. If refused, it only clears its own cek flag
 * and prints an exception.
 */
package com.galdenix.koreksihppruislag.ui;

import com.galdenix.bee.bl.InstanceObserver;
import com.galdenix.bee.conf.InstanceMgr;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;
import com.galdenix.bee.ui.myswing.ComponentResources;
import com.galdenix.koreksihppruislag.abstraction.autoSave;
import com.galdenix.koreksihppruislag.cekInstance;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.i18n.LocaleInstance;
import com.galdenix.lib.security.BAuthMgr;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.openide.util.Exceptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DlgSaveRuislag extends JBDialog implements InstanceObserver {

    /**
     * Created lazily and registered as an observer by getInstance; set back to null by doUpdate.
     */
    private static DlgSaveRuislag singleton = null;
    LocaleInstance l = LocaleInstance.getInstance();
    /**
     * Read through getCheck and written by setCheck; the OK handler writes false only on refusal,
     * and the allowed path leaves it untouched, setting cekInstance instead.
     */
    private boolean cek = false;
    private static Logger logger = LoggerFactory.getLogger(DlgSaveRuislag.class);
    /**
     * Save callback run after a permitted OK; it has to be supplied through setAs before Lanjutkan
     * is pressed.
     */
    autoSave as;

    public DlgSaveRuislag() {
        // The owner window comes from ScreenManager.getParent() and the title is fixed; init
        // builds and places the components.
        super(ScreenManager.getParent(), "Kode item yang berbeda");
        init();
    }

    public void setAs(autoSave as) {
        this.as = as;
    }

    /**
     * Synchronized so that two first calls cannot create two dialogs or register two observers.
     */
    public static synchronized DlgSaveRuislag getInstance() {
        if (DlgSaveRuislag.singleton == null) {
            DlgSaveRuislag.singleton = new DlgSaveRuislag();
            // Registration is what lets InstanceMgr call doUpdate later and retire this instance.
            InstanceMgr.getInstance().addObserver(DlgSaveRuislag.singleton);
        }

        return DlgSaveRuislag.singleton;
    }

    /**
     * Only delegates to JBDialog; the Lanjutkan handler calls it after authorization and before
     * the autosave.
     */
    @Override
    protected void OK() {
        super.OK();
    }

    /**
     * The field is not editable (see initComponents), so this is the only way its text changes.
     */
    public void setText(String text) {
        TxtKodeItem.setText(text);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel3 = new JPanel();
        TxtKodeItem = new JTextField();
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        btnCancel1 = new BtnCancel();
        btnOK1 = new BtnOK();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // On every activation focus is moved to Lanjutkan, not to the read-only code field.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        jPanel3.setBackground(new java.awt.Color(204, 204, 204));
        jPanel3.setBorder(BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));

        TxtKodeItem.setEditable(false);
        TxtKodeItem.setBackground(new java.awt.Color(255, 255, 255));
        TxtKodeItem.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));

        jLabel1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        jLabel1.setText("Kode :");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(jLabel1).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(TxtKodeItem, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE).
                addGap(24, 24, 24)));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                jPanel3Layout.createSequentialGroup().addComponent(jLabel1).addGap(0, 0, Short.MAX_VALUE)).addComponent(
                TxtKodeItem, GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)).addContainerGap()));

        jPanel2.setOpaque(false);
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));

        btnCancel1.setText("Batal");
        btnCancel1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancel1ActionPerformed(evt);
            }
        });
        jPanel2.add(btnCancel1);

        btnOK1.setText("Lanjutkan");
        btnOK1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOK1ActionPerformed(evt);
            }
        });
        jPanel2.add(btnOK1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 355, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addComponent(
                jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE).addComponent(
                jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void formWindowActivated(WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
        btnOK1.requestFocus();
    }//GEN-LAST:event_formWindowActivated

    private void btnCancel1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancel1ActionPerformed
        Cancel();
    }//GEN-LAST:event_btnCancel1ActionPerformed

    private void btnOK1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOK1ActionPerformed
        // The call asks for the right under the code and key given; only a true result reaches the
        // save path.
        if (BAuthMgr.getDefault().getAuthDlg("999004", "ALLOW_DIFFITEM_CONS")) {
            try {
                // The shared flag is set before OK and doAutoSave, so the save code can already
                // see it when it runs.
                cekInstance.getInstance().setCek(true);
                OK();

                // The callback runs after OK. An exception from OK or from doAutoSave is shown in
                // the "Save Gagal" error dialog and logged through logger.
                as.doAutoSave();
            } catch (Exception ex) {

                UIMgr.showErrorDialog("Save Gagal", ex, this, logger);
            }
        } else {
            // On refusal neither OK nor Cancel is called, so the dialog stays as it is. The
            // exception is created only so that its stack trace is printed.
            cek = false;
            try {
                throw new Exception("Item tidak sama");
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }//GEN-LAST:event_btnOK1ActionPerformed

    public void setCheck(boolean cek) {
        this.cek = cek;
    }

    public boolean getCheck() {
        return this.cek;
    }

    /**
     * Only the static reference is cleared; the dialog object held by callers is not disposed
     * here.
     */
    @Override
    public void doUpdate() {
        singleton = null;
    }

    /**
     * Runs after initComponents and replaces the "Kode :" text set there.
     */
    private void initLang() {
        jLabel1.setText("Kode Item:");
    }

    /**
     * Components must exist before initLang changes the label. Centering comes after
     * initComponents has packed the dialog to its size.
     */
    private void init() throws SecurityException {
        initComponents();
        initLang();
        ScreenManager.setCenter(this);
        this.setAlwaysOnTop(true);
        this.setResizable(false);
        this.setBackground(ComponentResources.DIALOG_BACKGROUND);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextField TxtKodeItem;
    private BtnCancel btnCancel1;
    private BtnOK btnOK1;
    private JLabel jLabel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    // End of variables declaration//GEN-END:variables
}
