/*
 * A detail table, "useinv", keyed by refhno and useinvno, that listens to its own column changes.
 * Setting an item fills in its description, a quantity of 1, its first unit, and a list price from
 * the last purchase in the chosen currency. A change to qty, listprice or subtotalinv recomputes
 * subtotalinv as qty times listprice and announces the new subtotal as a property change.
 * getInstance returns one shared instance and calls Load on it at every call.
 */
package com.galdenix.koreksihppruislag.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.bl.procedure.fLastPurc;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;
import java.util.TooManyListenersException;

import org.openide.util.Exceptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UseInventory extends BTable implements ColumnChangeListener {
    private static Logger logger = LoggerFactory.getLogger(UseInventory.class);
    private static UseInventory singleton;
    /**
     * The currency passed to the last-purchase price lookup; it stays null until setCRCID is
     * called.
     */
    private String CRCID = null;

    public UseInventory() {
        super(BDM.getDefault(), "useinv", "refhno,useinvno");
        initTable();
    }

    private void initTable() {
        Column[] cols = new Column[] {
            new Column("refhno", "refhno", Variant.STRING),
            new Column("useinvno", "useinvno", Variant.SHORT),
            new Column("whid", "whid", Variant.STRING),
            new Column("itemid", "itemid", Variant.STRING),
            new Column("itemdesc", "itemdesc", Variant.STRING),
            new Column("pid", "pid", Variant.STRING),
            new Column("qty", "qty", Variant.BIGDECIMAL),
            new Column("conv", "conv", Variant.BIGDECIMAL),
            new Column("unit", "unit", Variant.STRING),
            new Column("listprice", "listprice", Variant.BIGDECIMAL),
            new Column("subtotalinv", "subtotalinv", Variant.BIGDECIMAL)
        };
        createDataSet(cols);
        try {
            // The table registers itself, so changed() sees every column edit. If registration
            // fails, the error is printed and the data set still opens, without the automatic
            // filling.
            dataset.addColumnChangeListener(this);
        } catch (DataSetException ex) {
            ex.printStackTrace();
        } catch (TooManyListenersException ex) {
            ex.printStackTrace();
        }
        dataset.open();
    }

    /**
     * Load runs at every call, not only on creation, so callers get freshly loaded data. Failures
     * are printed, not thrown.
     */
    public static synchronized UseInventory getInstance() {
        try {
            if (null == singleton) {
                singleton = new UseInventory();
            }
            singleton.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }

    public void setCRCID(String CRCID) {
        this.CRCID = CRCID;
    }

    public String getCRCID() {
        return CRCID;
    }

    @Override
    public void changed(DataSet ds, com.borland.dx.dataset.Column column, Variant variant) {
        // Bypass mode skips all automatic filling and totalling.
        if (bypass) return;

        if ("itemid".equalsIgnoreCase(column.getColumnName())) {
            int rows = ds.getRowCount();
            // An item change posts the current row before anything is filled in; the row count is
            // taken first so the code can tell whether posting dropped it.
            ds.post();
            // A row whose item was cleared is dropped on posting; the next row keeps its values.
            if (ds.getRowCount() < rows) {
                return;
            }
        }

        if ("itemid".equalsIgnoreCase(column.getColumnName())) {
            // An empty or null item leaves the other columns as they are.
            if (ds.getString("itemid") != null && ds.getString("itemid").length() > 0) {
                ds.setString("itemdesc", ItemList.getInstance().getItemDesc(ds.getString("itemid")));
                ds.setBigDecimal("qty", BigDecimal.ONE);
                ds.setString("unit", ItemList.getInstance().getUnit1(ds.getString("itemid")));
                BigDecimal price = fLastPurc.getInstance().getLPListPrice(ds.getString("itemid"), getCRCID());
                ds.setBigDecimal("listprice", price);
            }
        }

        if ("qty".equalsIgnoreCase(column.getColumnName()) || "listprice".equalsIgnoreCase(column.getColumnName()) || "subtotalinv".equalsIgnoreCase(column.getColumnName())) {
            calcDetailSubtotal(ds);
        }

        if (column.getColumnName().equalsIgnoreCase("subtotalinv")) {
            // The value sent is read from the table's own data set, which may differ from the ds
            // passed in.
            firePropertyChange("subtotalinv", null, dataset.getBigDecimal("subtotalinv"));
        }
    }

    @Override
    public void validate(DataSet ds, com.borland.dx.dataset.Column column, Variant variant) throws Exception, DataSetException {}

    /**
     * The subtotal is qty times listprice, passed through BLUtil.setScaling; for example, 3 ×
     * 12.50 gives 37.50 before scaling.
     */
    public void calcDetailSubtotal(DataSet ds){
        ds.setBigDecimal("subtotalinv", BLUtil.setScaling(
                ds.getBigDecimal("qty").multiply(ds.getBigDecimal("listprice"))));
    }



}
