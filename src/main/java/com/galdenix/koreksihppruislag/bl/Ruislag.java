package com.galdenix.koreksihppruislag.bl;

import com.galdenix.bee.bl.BPAccList;
import com.galdenix.bee.bl.Crc;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.galdenix.lib.dx.JBSQL;
import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.util.HashMap;
import java.util.TooManyListenersException;

import org.openide.util.Exceptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table ruislag, keyed by ruislagno. It listens to its own column changes to keep currency and
 * rates in step with the partner.
 */
public class Ruislag extends BTable implements ColumnChangeListener {

    private static Logger logger = LoggerFactory.getLogger(Ruislag.class);
    private static Ruislag singleton;

    public Ruislag() {
        super(BDM.getDefault(), "ruislag", "ruislagno");
        initTable();
    }

    public void initTable() {
        Column[] cols = {new Column("ruislagno", "ruislagno", 16), new Column("ruislagtype", "ruislagtype", 16), new Column("ruislagdate", "ruislagdate", 13), new Column("bpid", "bpid", 16), new Column("crcid", "crcid", 16), new Column("excrate", "excrate", 10), new Column("fisrate", "fisrate", 10), new Column("istaxed", "istaxed", 11), new Column("branchid", "branchid", 16), new Column("crtby", "crtby", 16), new Column("updby", "updby", 16), new Column("ruislagnote", "ruislagnote", 16), new Column("srcsubtotal", "srcsubtotal", 10), new Column("sbtsubtotal", "sbtsubtotal", 10), new Column("accinv", "accinv", 16),
            new Column("perid", "perid", 16), new Column("crtdate", "crtdate", 15), new Column("upddate", "upddate", 15), new Column("cmpname", "cmpname", 16), new Column("cmpaddr", "cmpaddr", 16), new Column("cmpphone", "cmpphone", 16), new Column("cmpcity", "cmpcity", 16), new Column("bpname", "bpname", 16), new Column("ruislagtypedesc", "ruislagtypedesc", 16)};
        HashMap<String, com.borland.dx.dataset.Column> hm = JBSQL.ColumnsToHashMap(cols);
        // The company, partner-name and type-description columns are marked non-resolvable, so
        // they are left out when changes are written back.
        hm.get("cmpname").setResolvable(false);
        hm.get("cmpaddr").setResolvable(false);
        hm.get("cmpphone").setResolvable(false);
        hm.get("cmpcity").setResolvable(false);
        hm.get("bpname").setResolvable(false);
        hm.get("ruislagtypedesc").setResolvable(false);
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
     * Reloads data on every call, not only on first creation. Errors are printed, not thrown, and
     * the instance, possibly null, is still returned.
     */
    public static synchronized Ruislag getInstance() {
        try {
            if (null == singleton) {
                singleton = new Ruislag();
            }
            singleton.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }

    /**
     * Rates are refreshed only when crcid is set. A null crcid leaves the previous excrate and
     * fisrate in place.
     */
    protected void Crc_Changed() {
        if (!getDataSet().isNull("crcid")) {
            getDataSet().setBigDecimal("excrate", Crc.getInstance().getExcRate(getDataSet().getString("crcid")));
            getDataSet().setBigDecimal("fisrate", Crc.getInstance().getFisRate(getDataSet().getString("crcid")));
        }
    }

    @Override
    public void changed(DataSet ds, com.borland.dx.dataset.Column column, Variant vrnt) {
        if ("bpid".equalsIgnoreCase(column.getColumnName())) {
            getDataSet().setString("crcid", BPAccList.getInstance().getCrcID(getDataSet().getString("bpid")));
        }
        if ("crcid".equalsIgnoreCase(column.getColumnName())) {
            Crc_Changed();
        }
    }

    /**
     * Accepts every value, so no column change is rejected here.
     */
    @Override
    public void validate(DataSet ds, com.borland.dx.dataset.Column column, Variant vrnt) throws Exception, DataSetException {
    }
}
