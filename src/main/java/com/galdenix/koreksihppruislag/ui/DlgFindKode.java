/*
 * A single shared dialog, made on the first getInstance call, holds one text field. OK and Enter
 * store the trimmed text through setSelectedID and then call the inherited OK, while the Cancel
 * button calls the inherited Cancel. The callers read the result back through JBDialog.
 */
package com.galdenix.koreksihppruislag.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;
import com.galdenix.lib.dbswing.JBDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * F1 code finder of the browse windows and pick lists. OK (or Enter) gives the code typed, or part
 * of it, as the selected id; the callers filter their list on it.
 */
public class DlgFindKode extends JBDialog {

    private static DlgFindKode singleton = null;

    public DlgFindKode() {
        super(ScreenManager.getParent(), "Cari Kode");
        initComponents();
        // Centring comes after initComponents, which ends in pack, so the size used for centring
        // is the final one.
        ScreenManager.setCenter(this);
    }

    /**
     * Synchronized so that two threads asking at the same moment still share one dialog; every
     * later call returns that same object.
     */
    public static synchronized DlgFindKode getInstance() {
        if (null == singleton) {
            singleton = new DlgFindKode();
        }
        return singleton;
    }

    private void initComponents() {
        jPanel1 = new JPanel(new BorderLayout(5, 0));
        jLabel1 = new JLabel("Kode :");
        txtKode = new JTextField(20);
        jPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        btnCancel1 = new BtnCancel();
        btnOK1 = new BtnOK();

        // Closing by the window button disposes the dialog, but singleton still refers to it, so
        // getInstance keeps handing back the same object.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.add(jLabel1, BorderLayout.WEST);
        jPanel1.add(txtKode, BorderLayout.CENTER);
        // Enter in the field does what OK does.
        txtKode.addActionListener(evt -> btnOK1ActionPerformed());
        btnOK1.addActionListener(evt -> btnOK1ActionPerformed());
        btnCancel1.addActionListener(evt -> Cancel());
        jPanel2.add(btnCancel1);
        jPanel2.add(btnOK1);

        getContentPane().add(jPanel1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        pack();
    }

    private void btnOK1ActionPerformed() {
        // Trimmed, so " A01 " is stored as "A01" and an all-blank entry becomes the empty string;
        // setSelectedID runs before OK so the id is set when the dialog closes.
        setSelectedID(txtKode.getText().trim());
        OK();
    }

    private BtnCancel btnCancel1;
    private BtnOK btnOK1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField txtKode;
}
