/*
 * Detail table for the source lines of an exchange, keyed by ruislagno and rlsourceno, that fills
 * in and prices rows while they are edited. The object listens to its own dataset. Choosing an
 * item fills in the description, quantity 1 and first unit, then, for items without pid, checks
 * stock and sets a price. Entering a pid checks stock for pid items and reprices the row, and
 * quantity or price edits recompute the subtotal. The price is unit cost when the SHOWCOST rule is
 * granted, otherwise the business-partner list price for CRCID and BPID, so callers set those
 * before editing.
 */
package com.galdenix.koreksihppruislag.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.bl.Price;
import com.galdenix.bee.bl.Reg;
import com.galdenix.bee.bl.Stock;
import com.galdenix.bee.bl.list.factory.IPriceList;
import com.galdenix.bee.bl.list.factory.IPriceListFactory;
import com.galdenix.bee.bl.procedure.fQtyZToQty1;
import com.galdenix.bee.bl.procedure.fUnitCost;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.galdenix.lib.exception.BDBExceptionHandler;
import com.galdenix.lib.security.BAuthMgr;
import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.TooManyListenersException;

import org.openide.util.Exceptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RLSource extends BTable implements ColumnChangeListener {

    private static Logger logger = LoggerFactory.getLogger(RLSource.class);
    /**
     * Shared instance handed out by getInstance.
     */
    private static RLSource singleton;
    
    private String BPID = null;
    private String CRCID = null;
    private boolean dataChanged = false;
    private String lastunit = null;
    private BDBExceptionHandler handler;
    /**
     * Gates the stock checks and the item-path pricing. It starts true, so these run until
     * setChanged(false) is called.
     */
    private boolean ischange = true;
    /**
     * When set, a stock error is reported with this component passed to the handler.
     */
    private Component nextfocuscomponent;
    /**
     * Read once per instance at construction: true prices rows at unit cost, false at the
     * price-list price.
     */
    private boolean SHOW_COST
            = BAuthMgr.getDefault().getAuth("BIZRULE", "SHOWCOST");
    private final IPriceList iPriceList
            = IPriceListFactory.getInstance().getIPriceList();

    public RLSource() {
        // Binds to table rlsource with the composite key ruislagno plus rlsourceno.
        super(BDM.getDefault(), "rlsource", "ruislagno,rlsourceno");
        initTable();
    }

    private void initTable() {
        Column cols[] = {
            new Column("ruislagno", "ruislagno", Variant.STRING),
            new Column("rlsourceno", "rlsourceno", Variant.SHORT),
            new Column("whid", "whid", Variant.STRING),
            new Column("itemid", "itemid", Variant.STRING),
            new Column("itemdesc", "itemdesc", Variant.STRING),
            new Column("pid", "pid", Variant.STRING),
            new Column("qty", "qty", Variant.BIGDECIMAL),
            new Column("conv", "conv", Variant.BIGDECIMAL),
            new Column("unit", "unit", Variant.STRING),
            new Column("listprice", "listprice", Variant.BIGDECIMAL),
            new Column("subtotalsrc", "subtotalsrc", Variant.BIGDECIMAL),
            new Column("deptid", "deptid", Variant.STRING),
            new Column("prjid", "prjid", Variant.STRING),
            new Column("discexp", "discexp", Variant.STRING),};
        // discexp is not written back to the table
        cols[13].setResolvable(false);

        // The listener is added after the dataset exists and before it is opened. A failure to add
        // it is only printed, which leaves the table open without any autofill.
        createDataSet(cols);

        try {

            dataset.addColumnChangeListener(this);
        } catch (DataSetException ex) {
            ex.printStackTrace();
        } catch (TooManyListenersException ex) {
            ex.printStackTrace();
        }
        dataset.open();
    }

    /**
     * Creates the instance on the first call and runs Load on every call, so all callers share one
     * table reloaded at each request. Exceptions are printed, not thrown; if the first
     * construction fails, null is returned.
     */
    public static synchronized RLSource getInstance() {
        try {

            if (null == singleton) {
                singleton = new RLSource();

            }
            singleton.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }

    public void setChanged(boolean b) {
        ischange = b;

    }

    public boolean isChanged() {
        return ischange;
    }

    public void setCRCID(String CRCID) {
        this.CRCID = CRCID;
    }

    public String getCRCID() {
        return CRCID;
    }

    public void setBPID(String BPID) {
        this.BPID = BPID;
    }

    public String getBPID() {
        return BPID;
    }

    @Override
    public void changed(DataSet ds, com.borland.dx.dataset.Column column, Variant vrnt) {
        if ("itemid".equalsIgnoreCase(column.getColumnName())) {
            // The row count is taken before posting so that a dropped row can be detected.
            int rows = ds.getRowCount();
            ds.post();
            // A row whose item was cleared is dropped on posting; the next row keeps its values.
            if (ds.getRowCount() < rows) {
                return;
            }
        }

        if ("itemid".equalsIgnoreCase(column.getColumnName())
                && ds.getString("itemid") != null
                && ds.getString("itemid").length() > 0) {
            boolean next = true;

            ds.setString("itemdesc", ItemList.getInstance().getItemDesc(ds.getString("itemid")));
            // Every newly chosen item starts at quantity 1 in its first unit.
            ds.setBigDecimal("qty", BigDecimal.ONE);
            ds.setString("unit", ItemList.getInstance().getUnit1(ds.getString("itemid")));

            // Items tracked by pid skip the stock check and pricing here; they get both once a pid
            // is entered.
            if (!ItemList.getInstance().getBooleanField(dataset.getString("itemid"), "usepid") && isChanged()) {
                next = cekSaldoStock(true);
                BigDecimal price;
                if (SHOW_COST) {
                    price = fUnitCost.getInstance().getUnitCost(
                            ds.getString("itemid"), ds.getString("whid"),
                            ds.getString("unit"));
                    price = price != null ? price : BigDecimal.ZERO;
                } else {
                    // The list price is looked up for quantity 1 in the item's first unit, not the
                    // row's current unit.
                    Price prc = iPriceList.getPrice_BP(
                            getCRCID(), dataset.getString("itemid"),
                            BigDecimal.ONE, ItemList.getInstance()
                            .getUnit1(dataset.getString("itemid")),
                            getBPID());
                    price = prc.getListPrice();
                }
                ds.setBigDecimal("listprice", price);
            }
        }

        if ("pid".equalsIgnoreCase(column.getColumnName())
                && ds.getString("pid") != null
                && ds.getString("pid").length() > 0) {

            // For pid items the stock check runs only while isChanged is true.
            if (ItemList.getInstance().getBooleanField(dataset.getString("itemid"), "usepid") && isChanged()) {
                cekSaldoStock(false);
            }

            // The price is refreshed on every non-empty pid, even when isChanged is false. A missing
            // unit cost becomes zero, as on the itemid path.
            if (SHOW_COST) {
                if (ItemList.getInstance().getBooleanField(
                        dataset.getString("itemid"), "usepid")) {

                    // Pid items are costed per pid; other items by item, warehouse and unit.
                    BigDecimal price = fUnitCost.getInstance()
                            .getUnitCostPID(ds.getString("itemid"),
                                    ds.getString("whid"),
                                    ds.getString("pid"),
                                    ds.getString("unit"));
                    price = price != null ? price : BigDecimal.ZERO;

                    ds.setBigDecimal("listprice", price);

                } else {
                    BigDecimal price
                            = fUnitCost.getInstance().getUnitCost(
                                    ds.getString("itemid"),
                                    ds.getString("whid"), ds.getString("unit"));
                    price = price != null ? price : BigDecimal.ZERO;
                    ds.setBigDecimal("listprice", price);

                }
            } else {
                Price prc = iPriceList.getPrice_BP(
                        getCRCID(), dataset.getString("itemid"),
                        BigDecimal.ONE, ItemList.getInstance()
                        .getUnit1(dataset.getString("itemid")),
                        getBPID());
                BigDecimal price = prc.getListPrice();

                ds.setBigDecimal("listprice", price);
            }
        }

        // Example: qty 3 and listprice 2500 give 7500 before BLUtil.setScaling is applied.
        if ("qty".equalsIgnoreCase(column.getColumnName())
                || "listprice".equalsIgnoreCase(column.getColumnName())
                || "subtotalsrc".equalsIgnoreCase(column.getColumnName())) {
            calcDetailSubtotal(ds);
        }

        if (column.getColumnName().equalsIgnoreCase("subtotalsrc")) {
            // Passes null as the old value and the current row's subtotal as the new value.
            firePropertyChange("subtotalsrc", null,
                    dataset.getBigDecimal("subtotalsrc"));

        }
    }

    @Override
    public void validate(DataSet ds, com.borland.dx.dataset.Column column, Variant vrnt) throws Exception,
            DataSetException {

    }

    /**
     * Subtotal is qty times listprice, scaled by BLUtil.setScaling and written back to the row.
     */
    public void calcDetailSubtotal(DataSet ds) {
        ds.setBigDecimal("subtotalsrc", BLUtil.setScaling(ds.getBigDecimal("qty").multiply(
                ds.getBigDecimal("listprice"))));
    }

    public void setNextFocusComponent(Component c) {
        this.nextfocuscomponent = c;
    }

    public BDBExceptionHandler getBDBExceptionHandler() {
        return handler;
    }

    public void setBDBExceptionHandler(BDBExceptionHandler handler) {
        this.handler = handler;
    }

    /**
     * Returns false only when the STOCK_GUARD registry flag is on, the item is a stock item, and
     * the quantity converted by getQty1 exceeds warehouse stock, with missing stock counted as
     * zero. For example, with stock 5 a converted quantity of 7 fails and 5 passes. On failure the
     * unit reverts to lastunit, or to getUnitUnder of the current unit when lastunit is empty. The
     * quantity is zeroed only when an item change triggered the check, and the message is sent
     * only if a handler has been set.
     */
    private boolean cekSaldoStock(boolean triggeredByItem) {
        if (!ItemList.getInstance().getBooleanField(dataset.getString("itemid"), "isstock")) {
            return true;
        }

        // Stock is read per item, pid and warehouse of the current row.
        BigDecimal stock_qty = Stock.getInstance().getQty(dataset.getString("itemid"), dataset.getString("pid"), dataset.getString("whid"));
        stock_qty = stock_qty == null ? BigDecimal.ZERO : stock_qty;

        if (Reg.getInstance().getValueBoolean("STOCK_GUARD")) {
            if (ItemList.getInstance().isStock(dataset.getString("itemid"))
                    && fQtyZToQty1.getInstance().getQty1(this.dataset.getString("itemid"),
                            this.dataset.getBigDecimal("qty"), this.dataset.getString("unit")).compareTo(stock_qty) > 0) {
                if (lastunit != null && lastunit.length() > 0) {
                    dataset.setString("unit", lastunit);
                } else {
                    this.dataset.setString("unit", ItemList.getInstance().getUnitUnder(this.dataset.getString("itemid"),
                            dataset.getString("unit")));
                }
                if (triggeredByItem) {
                    this.dataset.setBigDecimal("qty", BigDecimal.ZERO);
                }
                String errOutOfStock
                        = String.format("Stok tidak mencukupi untuk item %s gudang %s",
                                dataset.getString("itemid"),
                                dataset.getString("whid"),
                                stock_qty.toString());
                if (this.getBDBExceptionHandler() != null) {
                    if (this.nextfocuscomponent != null) {
                        BDBExceptionHandler.handleException(dataset, this.nextfocuscomponent, new Exception(errOutOfStock));
                    } else {
                        BDBExceptionHandler.handleException(dataset, new Exception(errOutOfStock));
                    }
                }
                return false;
            }
        }
        return true;
    }

}
