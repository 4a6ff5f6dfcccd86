/*
 * Stand-in for the host's combo box (not to be had): the rows of a list data set, shown by their
 * display column after an empty first choice, chosen by their key column. It can be bound to a
 * column of a data set.
 */
package com.galdenix.bee.ui.myswing;

import com.borland.dbswing.DBDataBinder;
import com.borland.dx.dataset.DataSet;

import java.util.Objects;

import javax.swing.JComboBox;

public class BCboComboBox extends JComboBox<BCboComboBox.Item> {

    private DataSet listDataSet;
    private String listKeyName;
    private String listDisplayName;
    private boolean selecting;
    private final DBDataBinder binder = new DBDataBinder(v -> select(v == null ? null : v.toString()));

    public BCboComboBox() {
        addActionListener(e -> {
            if (!selecting) {
                binder.write(getKeyValue());
            }
        });
    }

    public void setListDataSet(DataSet listDataSet) {
        this.listDataSet = listDataSet;
        fill();
    }

    public void setListKeyName(String listKeyName) {
        this.listKeyName = listKeyName;
        fill();
    }

    public void setListDisplayName(String listDisplayName) {
        this.listDisplayName = listDisplayName;
        fill();
    }

    private void fill() {
        if (listDataSet == null || listKeyName == null || listDisplayName == null) {
            return;
        }
        selecting = true;
        removeAllItems();
        addItem(new Item(null, ""));
        int bookmark = listDataSet.getRow();
        for (int i = 0; i < listDataSet.getRowCount(); i++) {
            listDataSet.goToRow(i);
            addItem(new Item(listDataSet.getString(listKeyName), listDataSet.getString(listDisplayName)));
        }
        listDataSet.goToRow(bookmark);
        selecting = false;
        binder.refresh();
    }

    private void select(String key) {
        selecting = true;
        for (int i = 0; i < getItemCount(); i++) {
            if (Objects.equals(getItemAt(i).key, key)) {
                setSelectedIndex(i);
            }
        }
        selecting = false;
    }

    /** The key of the chosen row; null for the empty choice. */
    public String getKeyValue() {
        Item item = (Item) getSelectedItem();
        return item == null ? null : item.key;
    }

    public void setDataSet(DataSet dataSet) {
        binder.setDataSet(dataSet);
    }

    public void setColumnName(String columnName) {
        binder.setColumnName(columnName);
    }

    /** A choice: its key, shown by its display text. */
    public static class Item {

        final String key;
        final String display;

        Item(String key, String display) {
            this.key = key;
            this.display = display;
        }

        @Override
        public String toString() {
            return display;
        }
    }
}
