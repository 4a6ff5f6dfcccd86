/*
 * Calls the database function fLastSalePrice for an item, PID, customer and currency through one
 * shared QueryDataSet. The result is cast to NUMERIC and read back with getLastSalePrice.
 */
package com.galdenix.koreksihppruislag.bl;

import com.galdenix.lib.BHelp;
import com.galdenix.lib.dx.BDM;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class fLastSalePrice {
    private static Logger logger = LoggerFactory.getLogger(fLastSalePrice.class);
    private static fLastSalePrice lp = null;
    private QueryDataSet qds = new QueryDataSet();

    public void execute(String itemid, String pid, String custid, String crcid) throws Exception {
        // Each argument is embedded in the SQL through BHelp.QuoteSingle; pid uses the
        // two-argument form with false.
        StringBuffer sql =  new StringBuffer(
         "select CAST(fLastSalePrice("+ BHelp.QuoteSingle(itemid) +","+
                                        BHelp.QuoteSingle(pid,false) +","+
                                        BHelp.QuoteSingle(custid) +","+
                                        BHelp.QuoteSingle(crcid) +
         ") AS NUMERIC) AS lastprice");
            // The query set is closed before a new statement is attached, then opened to run it.
            if (qds.isOpen()) qds.close();
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql.toString()));
            qds.open();
        }

    public static synchronized fLastSalePrice getInstance() {
        if (lp == null) {
            lp = new fLastSalePrice();
        }
        return lp;
    }

    /**
     * Reads from the query run by the latest execute; execute must be called first.
     */
    public BigDecimal getLastSalePrice(){
        return qds.getBigDecimal("lastprice");
    }
}
