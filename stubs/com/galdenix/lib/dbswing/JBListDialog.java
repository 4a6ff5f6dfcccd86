/*
 * Stand-in for the host's pick lists (not to be had): the rows of a query in a grid; OK, a double
 * click or Enter chooses the first column of the current row.
 */
package com.galdenix.lib.dbswing;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.lib.dx.BDM;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JBListDialog extends JBDialog {

    private final QueryDataSet qds = new QueryDataSet();
    private final JBdbTable table = new JBdbTable();

    public JBListDialog(String title, String sql, Object... params) {
        super(ScreenManager.getParent(), title);
        table.setDataSet(qds);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    choose();
                }
            }
        });
        table.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    choose();
                }
            }
        });
        JButton btnOK = new JButton("OK");
        btnOK.addActionListener(e -> choose());
        JButton btnCancel = new JButton("Batal");
        btnCancel.addActionListener(e -> Cancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnCancel);
        buttons.add(btnOK);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setQuery(sql, params);
        setSize(520, 360);
        ScreenManager.setCenter(this);
    }

    protected void setQuery(String sql, Object... params) {
        qds.close();
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql, params));
        qds.open();
        for (int i = 0; i < qds.getColumnCount(); i++) {
            qds.getColumn(i).setEditable(false);
        }
    }

    private void choose() {
        if (qds.getRowCount() > 0) {
            setSelectedID(qds.getString(qds.getColumn(0).getColumnName()));
            OK();
        }
    }
}
