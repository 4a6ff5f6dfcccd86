/*
 * Provides a fixed in-memory lookup of five refhtype ids, each paired with a description; it is
 * built on construction and never read from a table. getInstance creates the shared instance
 * lazily and registers it with InstanceMgr as an observer. doUpdate discards the instance, so the
 * next getInstance builds a fresh one.
 */
package com.galdenix.koreksihppruislag.bl;

import com.galdenix.bee.bl.InstanceObserver;
import com.galdenix.bee.conf.InstanceMgr;
import com.galdenix.lib.dx.BSimpleData;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.Variant;

import org.openide.util.Exceptions;

public class RefhType extends BSimpleData implements InstanceObserver {

    private static RefhType singleton = null;

    public RefhType() {
        super("refhtype", "refhtype");
        initBTable();
    }

    private void initBTable() {
        Column[] cols = new Column[]{
            new Column("refhtypeid", "refhtypeid", Variant.STRING),
            new Column("refhtype", "refhtype", Variant.STRING)
        };
        cols = addAdditionalColumn(cols);
        createDataSet(cols);
        initRow();
    }

    private void initRow() {
        // Closes an already open dataset before reopening it, so the five rows are added to a
        // freshly opened dataset.
        if (dataset.open()) {
            dataset.close();
        }
        dataset.open();
        DataRow row = new DataRow(dataset);
        row.setString(0, "DOWN-CASH");
        row.setString(1, "HPP Turun - Tunai");
        dataset.addRow(row);
        row.setString(0, "DOWN-CREDIT");
        row.setString(1, "HPP Turun - Kredit");
        dataset.addRow(row);
        row.setString(0, "UP-CASH");
        row.setString(1, "HPP Naik - Tunai");
        dataset.addRow(row);
        row.setString(0, "UP-CREDIT");
        row.setString(1, "HPP Naik - Kredit");
        dataset.addRow(row);
        row.setString(0, "UP-INV");
        row.setString(1, "HPP Naik - Inventory");
        dataset.addRow(row);
    }

    public static synchronized RefhType getInstance() {
        try {
            if (null == singleton) {
                singleton = new RefhType();
            }
            // Registers the observer on every call, not only when the instance is first created.
            InstanceMgr.getInstance().addObserver(singleton);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }

    @Override
    public void doUpdate() {
        // Only drops the reference; holders of the old instance keep using it.
        singleton = null;
    }
}
