/*
 * Defines the detail lines of a cost-correction document, keyed by document number and line
 * number. Each line carries the item's current unit cost as a calculated column and a proposed new
 * cost. Choosing an item fills in the description and unit, and resets the quantity to one and the
 * price to zero. Edits to quantity, price, subtotal or current cost recompute the subtotal and the
 * new cost. The new cost depends on the document type read from the parent master row. A change to
 * the subtotal is passed on to property listeners.
 */
package com.galdenix.koreksihppruislag.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.bl.procedure.fUnitCost;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.JBSQL;
import com.borland.dx.dataset.CalcFieldsListener;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.TooManyListenersException;

public class RefhD extends BTable implements ColumnChangeListener, CalcFieldsListener {

    public RefhD() {
        super(BDM.getDefault(), "refhd", "refhno,refhdno");
        initTable();
    }

    private void initTable() {
        Column[] cols = new Column[]{
            new Column("refhno", "refhno", Variant.STRING),
            new Column("refhdno", "refhdno", Variant.SHORT),
            new Column("whid", "whid", Variant.STRING),
            new Column("itemid", "itemid", Variant.STRING),
            new Column("itemdesc", "itemdesc", Variant.STRING),
            new Column("pid", "pid", Variant.STRING),
            new Column("qty", "qty", Variant.BIGDECIMAL),
            new Column("conv", "conv", Variant.BIGDECIMAL),
            new Column("unit", "unit", Variant.STRING),
            new Column("listprice", "listprice", Variant.BIGDECIMAL),
            new Column("subtotal", "subtotal", Variant.BIGDECIMAL),
            new Column("prjid", "prjid", Variant.STRING),
            new Column("deptid", "deptid", Variant.STRING),
            new Column("discexp", "discexp", Variant.STRING),
            new Column("avgcostreal", "avgcostreal", Variant.BIGDECIMAL),
            new Column("avgcostx", "avgcostx", Variant.BIGDECIMAL)
        };

        HashMap hm = JBSQL.ColumnsToHashMap(cols);
        // avgcostreal is a calculated column filled by calcFields from the unit-cost lookup. It is
        // not stored.
        JBSQL.setCalc((Column) hm.get("avgcostreal"));
        // discexp (index 13) and avgcostx (index 15) are not resolvable, so neither is written
        // back when the dataset is saved.
        cols[13].setResolvable(false);
        cols[15].setResolvable(false);
        createDataSet(cols);

        try {
            dataset.addCalcFieldsListener(this);
            dataset.addColumnChangeListener(this);
        } catch (DataSetException ex) {
            ex.printStackTrace();
        } catch (TooManyListenersException ex) {
            ex.printStackTrace();
        }

        dataset.open();
    }

    @Override
    public void changed(DataSet ds, Column column, Variant variant) {
        // While the inherited bypass flag is set, every edit is ignored, including item filling
        // and recomputation.
        if (bypass) {
            return;
        }
        
        if ("itemid".equalsIgnoreCase(column.getColumnName())) {
            int rows = ds.getRowCount();
            // The post must come before the item lookups. The row count is compared before and
            // after to tell whether the post removed the row.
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
            ds.setBigDecimal("qty", BigDecimal.ONE);
            // The price starts at zero. Until it is changed, calcNewAvgCost leaves avgcostx at
            // zero.
            ds.setBigDecimal("listprice", BigDecimal.ZERO);
            ds.setString("unit", ItemList.getInstance().getUnit1(ds.getString("itemid")));
        }

        if ("qty".equalsIgnoreCase(column.getColumnName())
                || "listprice".equalsIgnoreCase(column.getColumnName())
                || "subtotal".equalsIgnoreCase(column.getColumnName())
                || "avgcostreal".equalsIgnoreCase(column.getColumnName())) {
            calcDetailSubtotal(ds);
            // The subtotal is computed before the new cost. Each reads only qty, listprice and
            // avgcostreal, so neither depends on the other.
            calcNewAvgCost(ds);
        }

        if (column.getColumnName().equalsIgnoreCase("subtotal")) {
            // Reads the subtotal from this table's own dataset, not from the ds argument.
            firePropertyChange("subtotal", null, dataset.getBigDecimal("subtotal"));
        }
    }

    @Override
    public void validate(DataSet ds, Column col, Variant variant) throws Exception, DataSetException {
    }

    public void calcDetailSubtotal(DataSet ds) {
        // The subtotal is the product passed through BLUtil.setScaling. For example, qty 2 and
        // listprice 15.50 give 31.00 before scaling.
        ds.setBigDecimal("subtotal",
                BLUtil.setScaling(ds.getBigDecimal("qty").multiply(ds.getBigDecimal("listprice"))));
    }
    
    // DOWN types lower the current cost by the list price, UP types raise it
    public void calcNewAvgCost(DataSet ds) {
        // The type comes from the current master row of the parent, so a parent must be attached
        // before edits arrive.
        String type = getParent().getDataSetMaster().getString("refhtype");
        BigDecimal newAvgCost = BigDecimal.ZERO;
        
        // A zero price, or a type outside the five listed, stores zero in avgcostx rather than the
        // unchanged cost. For example, with avgcostreal 100 and listprice 15, DOWN-CASH gives 85
        // and UP-INV gives 115.
        if (ds.getBigDecimal("listprice").compareTo(BigDecimal.ZERO) != 0) {
            if ("DOWN-CASH".equalsIgnoreCase(type) || "DOWN-CREDIT".equalsIgnoreCase(type)) {
                newAvgCost = ds.getBigDecimal("avgcostreal").subtract(ds.getBigDecimal("listprice"));
            } else if ("UP-CASH".equalsIgnoreCase(type) || "UP-CREDIT".equalsIgnoreCase(type)
                    || "UP-INV".equalsIgnoreCase(type)) {
                newAvgCost = ds.getBigDecimal("avgcostreal").add(ds.getBigDecimal("listprice"));
            }
        }
        
        ds.setBigDecimal("avgcostx", newAvgCost);
    }

    public void calcFields(ReadRow readrow, DataRow datarow, boolean calcOnServer) {
        // Rows with no or an empty itemid skip the cost lookup and leave avgcostreal unset.
        if (readrow.getString("itemid") != null && !readrow.getString("itemid").isEmpty()) {
            // The unit cost is looked up by item, warehouse and unit, so a change to whid or unit
            // can change it.
            BigDecimal unitCost = fUnitCost.getInstance().getUnitCost(readrow.getString("itemid"), readrow
                    .getString("whid"), readrow.getString("unit"));
            // A null result from the lookup is stored as zero, so later arithmetic on avgcostreal
            // gets a number.
            unitCost = unitCost != null ? unitCost : BigDecimal.ZERO;
            datarow.setBigDecimal("avgcostreal", unitCost);
        }
    }
}
