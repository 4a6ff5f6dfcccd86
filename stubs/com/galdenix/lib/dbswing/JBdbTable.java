/*
 * Stand-in for the host's data grid (not to be had): a table over a data set, with the columns'
 * captions, widths, hidden and read-only columns. Typing writes to the data set; a grid with
 * editable columns shows an empty last line, and typing there inserts a row. Choosing another
 * line posts the current row and moves the data set's cursor.
 */
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class JBdbTable extends JTable {

    private DataSet dataSet;
    private List<Column> shown = new ArrayList<>();
    private boolean syncing;
    private boolean pending;

    private final AbstractTableModel model = new AbstractTableModel() {
        @Override
        public int getRowCount() {
            return dataSet == null ? 0 : dataSet.getRowCount() + (insertable() ? 1 : 0);
        }

        @Override
        public int getColumnCount() {
            return shown.size();
        }

        @Override
        public String getColumnName(int column) {
            return shown.get(column).getCaption();
        }

        @Override
        public Object getValueAt(int row, int column) {
            Column c = shown.get(column);
            int i = indexOf(c);
            // Until the queued refresh runs, the grid may still show columns the data set dropped.
            return row >= dataSet.getRowCount() || i < 0 ? "" : c.format(dataSet.getValueAt(row, i));
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return shown.get(column).isEditable();
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            Column c = shown.get(column);
            syncing = true;
            try {
                if (row >= dataSet.getRowCount()) {
                    dataSet.insertRow();
                } else {
                    dataSet.goToRow(row);
                }
                dataSet.setValue(c.getColumnName(), Variant.parse((String) value, c.getDataType()));
            } catch (RuntimeException e) {
                JOptionPane.showMessageDialog(JBdbTable.this, e.getMessage(), "Kesalahan Data", JOptionPane.ERROR_MESSAGE);
            } finally {
                syncing = false;
            }
            changed();
        }
    };

    public JBdbTable() {
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        getSelectionModel().addListSelectionListener(e -> {
            int row = getSelectedRow();
            if (!syncing && !e.getValueIsAdjusting() && dataSet != null && row >= 0 && row < dataSet.getRowCount()
                    && row != dataSet.getRow()) {
                syncing = true;
                try {
                    dataSet.post();
                    dataSet.goToRow(Math.min(row, dataSet.getRowCount() - 1));
                } finally {
                    syncing = false;
                }
            }
        });
    }

    private boolean insertable() {
        return shown.stream().anyMatch(Column::isEditable);
    }

    private int indexOf(Column c) {
        for (int i = 0; i < dataSet.getColumnCount(); i++) {
            if (dataSet.getColumn(i) == c) {
                return i;
            }
        }
        return -1;
    }

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        setModel(model);
        dataSet.addViewer(this::changed);
        refresh();
    }

    private void changed() {
        if (!syncing && !pending) {
            pending = true;
            SwingUtilities.invokeLater(this::refresh);
        }
    }

    private void refresh() {
        pending = false;
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < dataSet.getColumnCount(); i++) {
            if (dataSet.getColumn(i).getVisible() != 0) {
                columns.add(dataSet.getColumn(i));
            }
        }
        shown = columns;
        syncing = true;
        try {
            model.fireTableStructureChanged();
            for (int i = 0; i < shown.size(); i++) {
                getColumnModel().getColumn(i).setPreferredWidth(Math.max(4, shown.get(i).getWidth()) * 9);
            }
            if (dataSet.getRowCount() > 0) {
                changeSelection(Math.min(dataSet.getRow(), dataSet.getRowCount() - 1), 0, false, false);
            }
        } finally {
            syncing = false;
        }
    }
}
