/*
 * A small in-memory lookup of two exchange types, CUST with the label "Ke Customer" and SUPL with
 * "Ke Suplier", served as a shared instance.
 */
package com.galdenix.koreksihppruislag.bl;

import com.galdenix.bee.bl.InstanceObserver;
import com.galdenix.bee.conf.InstanceMgr;
import com.galdenix.lib.dx.BSimpleData;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.Variant;

import org.openide.util.Exceptions;

public class RuislagType extends BSimpleData implements InstanceObserver {

    private static RuislagType singleton = null;

    public RuislagType() {
        super("ruislagtype", "ruislagtype");
        initBTable();
    }

    private void initBTable() {
        Column[] cols = new Column[] {
            new Column("ruislagtypeid", "ruislagtypeid", Variant.STRING),
            new Column("ruislagtype", "ruislagtype", Variant.STRING)};
        cols = addAdditionalColumn(cols);
        createDataSet(cols);
        initRow();
    }

    private void initRow() {
        // The data set is closed and reopened, so the rows are added to a freshly opened set.
        if (dataset.open()) {
            dataset.close();
        }
        dataset.open();
        DataRow row = new DataRow(dataset);
        row.setString(0, "CUST");
        row.setString(1,"Ke Customer");
        dataset.addRow(row);
        row.setString(0, "SUPL");
        row.setString(1, "Ke Suplier");
        dataset.addRow(row);
    }

    /**
     * Each call registers the instance with InstanceMgr. Errors are printed, and whatever instance
     * exists is returned.
     */
    public static synchronized RuislagType getInstance() {
        try {
            if (null == singleton) {
                singleton = new RuislagType();
            }
            InstanceMgr.getInstance().addObserver(singleton);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }

    /**
     * Clears the shared instance, so the next getInstance builds and fills a new one.
     */
    public void doUpdate() {
        singleton = null;
    }
}
