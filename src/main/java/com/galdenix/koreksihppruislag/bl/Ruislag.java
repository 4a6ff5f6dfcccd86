/*
 * Describes the ruislag table keyed by ruislagno, including company, partner-name and
 * type-description columns that are marked not resolvable. The table listens to its own column
 * changes so that setting bpid looks up the partner's currency into crcid. Setting crcid fills
 * excrate and fisrate from Crc. getInstance shares one instance and calls Load on it on every
 * call.
 */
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

public class Ruislag extends BTable implements ColumnChangeListener {

    private static Logger logger = LoggerFactory.getLogger(Ruislag.class);
    private static Ruislag singleton;

    public Ruislag() {
        super(BDM.getDefault(), "ruislag", "ruislagno");
        initTable();
    }

    public void initTable() {
        Column[] cols = {new Column("ruislagno", "ruislagno", Variant.STRING), new Column("ruislagtype", "ruislagtype", Variant.STRING), new Column("ruislagdate", "ruislagdate", Variant.DATE), new Column("bpid", "bpid", Variant.STRING), new Column("crcid", "crcid", Variant.STRING), new Column("excrate", "excrate", Variant.BIGDECIMAL), new Column("fisrate", "fisrate", Variant.BIGDECIMAL), new Column("istaxed", "istaxed", Variant.BOOLEAN), new Column("branchid", "branchid", Variant.STRING), new Column("crtby", "crtby", Variant.STRING), new Column("updby", "updby", Variant.STRING), new Column("ruislagnote", "ruislagnote", Variant.STRING), new Column("srcsubtotal", "srcsubtotal", Variant.BIGDECIMAL), new Column("sbtsubtotal", "sbtsubtotal", Variant.BIGDECIMAL), new Column("accinv", "accinv", Variant.STRING),
            new Column("perid", "perid", Variant.STRING), new Column("crtdate", "crtdate", Variant.TIMESTAMP), new Column("upddate", "upddate", Variant.TIMESTAMP), new Column("cmpname", "cmpname", Variant.STRING), new Column("cmpaddr", "cmpaddr", Variant.STRING), new Column("cmpphone", "cmpphone", Variant.STRING), new Column("cmpcity", "cmpcity", Variant.STRING), new Column("bpname", "bpname", Variant.STRING), new Column("ruislagtypedesc", "ruislagtypedesc", Variant.STRING)};
        HashMap<String, com.borland.dx.dataset.Column> hm = JBSQL.ColumnsToHashMap(cols);
        // setResolvable(false) keeps these six display columns out of what the dataset writes back
        // when it resolves changes.
        hm.get("cmpname").setResolvable(false);
        hm.get("cmpaddr").setResolvable(false);
        hm.get("cmpphone").setResolvable(false);
        hm.get("cmpcity").setResolvable(false);
        hm.get("bpname").setResolvable(false);
        hm.get("ruislagtypedesc").setResolvable(false);
        createDataSet(cols);
        try {
            // If registration fails the error is printed and the dataset still opens, but the bpid
            // and crcid cascades will not run.
            dataset.addColumnChangeListener(this);
        } catch (DataSetException ex) {
            ex.printStackTrace();
        } catch (TooManyListenersException ex) {
            ex.printStackTrace();
        }
        dataset.open();
    }

    /**
     * Creates the instance on first use and reloads it on every call. An exception is printed
     * rather than thrown, and whatever singleton holds is returned, which is null if construction
     * failed.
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
     * A null crcid leaves excrate and fisrate at their previous values.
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

    @Override
    public void validate(DataSet ds, com.borland.dx.dataset.Column column, Variant vrnt) throws Exception, DataSetException {
    }
}
