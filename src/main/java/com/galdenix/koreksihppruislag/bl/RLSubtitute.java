/*
 * Defines the detail table of substitute items for a ruislag document, keyed by document number
 * and line number. One shared instance is built lazily. A column-change listener fills each line
 * from the item chosen. Item lookups supply the description and first unit. The list price comes
 * from the last sale or last purchase, depending on the ruislag type in the parent master row.
 * Changes to quantity or price recompute the line subtotal. A change to the subtotal is passed on
 * to property listeners.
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

/**
 * Acts as its own column-change listener, so each edit to a line in its dataset comes back to
 * changed.
 */
public class RLSubtitute extends BTable implements ColumnChangeListener {

    private static Logger logger = LoggerFactory
            .getLogger(RLSubtitute.class);

    private static RLSubtitute singleton;
    /**
     * Currency id kept for callers through the accessor pair below.
     */
    private String CRCID = null;

    
    public RLSubtitute() {
        super(BDM.getDefault(), "rlsubtitute",
                "ruislagno,rlsubtituteno");
        initTable();
    }

    private void initTable() {
        Column[] cols = new Column[]{
            new Column("ruislagno", "ruislagno", Variant.STRING),
            new Column("rlsubtituteno", "rlsubtituteno", Variant.SHORT),
            new Column("whid", "whid", Variant.STRING),
            new Column("itemid", "itemid", Variant.STRING),
            new Column("itemdesc", "itemdesc", Variant.STRING),
            new Column("pid", "pid", Variant.STRING),
            new Column("qty", "qty", Variant.BIGDECIMAL),
            new Column("conv", "conv", Variant.BIGDECIMAL),
            new Column("unit", "unit", Variant.STRING),
            new Column("listprice", "listprice", Variant.BIGDECIMAL),
            new Column("subtotalsbt", "subtotalsbt", Variant.BIGDECIMAL),
            new Column("deptid", "deptid", Variant.STRING),
            new Column("prjid", "prjid", Variant.STRING),
            new Column("discexp", "discexp", Variant.STRING)
        };
        // The fourteenth column, discexp, is marked not resolvable, so it is not written back when
        // the dataset is saved.
        cols[13].setResolvable(false);
        createDataSet(cols);

        try {
            // If registration fails, only a stack trace is printed and the table still opens, but
            // without automatic line filling.
            dataset.addColumnChangeListener(this);
        } catch (DataSetException ex) {
            ex.printStackTrace();
        } catch (TooManyListenersException ex) {
            ex.printStackTrace();
        }

        dataset.open();
    }

    /**
     * Builds the instance on the first call and runs Load on every call. If either step throws,
     * the stack trace is printed and the current field is returned, which is still null if
     * construction failed.
     */
    public static synchronized RLSubtitute getInstance() {
        try {
            if (null == singleton) {
                singleton = new RLSubtitute();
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
    public void changed(DataSet ds, com.borland.dx.dataset.Column column, Variant changedTo) {
        if ("itemid".equalsIgnoreCase(column.getColumnName())) {
            int rows = ds.getRowCount();
            // Posting here must happen before the lookups below. The row count is compared before
            // and after to tell whether the post removed the row.
            ds.post();
            // A row whose item was cleared is dropped on posting; the next row keeps its values.
            if (ds.getRowCount() < rows) {
                return;
            }
        }
        if ("itemid".equalsIgnoreCase(column.getColumnName())
                && ds.getString("itemid") != null
                && ds.getString("itemid").length() > 0) {

            ds.setString("itemdesc", ItemList.getInstance().getItemDesc(ds.getString("itemid")));
            
            // Choosing an item resets the quantity to one, so the subtotal starts from a single
            // unit at the looked-up price.
            ds.setBigDecimal("qty", BigDecimal.ONE);
            ds.setString("unit", ItemList.getInstance().getUnit1(ds.getString("itemid")));

            // customers get the last sale price, suppliers the last purchase price
            if ("CUST".equalsIgnoreCase(getParent().getDataSetMaster().getString("ruislagtype"))) {

                String itemid = ds.getString("itemid");
                // A missing pid is passed to the sale-price lookup as an empty string.
                String pid = ds.getString("Pid") == null ? "" : ds.getString("pid");
                String custid = getParent().getDataSetMaster().getString("bpid");
                String crcid = getParent().getDataSetMaster().getString("crcid");

                fLastSalePrice SalePrice = fLastSalePrice.getInstance();
                try {
                    // The last sale price is fetched per item, pid, customer and currency. A
                    // failure is only printed and leaves listprice unchanged.
                    SalePrice.execute(itemid, pid, custid, crcid);
                    ds.setBigDecimal("listprice", SalePrice.getLastSalePrice());

                } catch (Exception ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else if ("SUPL".equalsIgnoreCase(getParent().getDataSetMaster().getString("ruislagtype"))) {
                String itemid = ds.getString("itemid");
                String crcid = getParent().getDataSetMaster().getString("crcid");
                BigDecimal lpPrice = fLastPurc.getInstance().getLPListPrice(itemid, crcid);
                ds.setBigDecimal("listprice", lpPrice);
            }
        }

        // Quantity, price and subtotal edits all lead to a recompute, so the subtotal always stays
        // equal to qty times listprice.
        if ("qty".equalsIgnoreCase(column.getColumnName())
                || "listprice".equalsIgnoreCase(column.getColumnName())
                || "subtotalsbt".equalsIgnoreCase(column.getColumnName())) {
            calcDetailSubtotal(ds);
        }

        if (column.getColumnName().equalsIgnoreCase("subtotalsbt")) {
            // Reads the subtotal from this table's own dataset, not from the ds argument.
            firePropertyChange("subtotalsbt", null, dataset.getBigDecimal("subtotalsbt"));
        }
    }

    @Override
    public void validate(DataSet ds, com.borland.dx.dataset.Column col, Variant variant) throws Exception, DataSetException {
    }

    public void calcDetailSubtotal(DataSet ds) {
        // The subtotal is the product passed through BLUtil.setScaling. For example, qty 3 and
        // listprice 2500.00 give 7500.00 before scaling.
        ds.setBigDecimal("subtotalsbt",
                BLUtil.setScaling(ds.getBigDecimal("qty").multiply(ds.getBigDecimal("listprice"))));
    }

}
