/*
 * Defines the header table of a cost-correction document, keyed by document number. It also
 * supplies a calculated due date. Choosing a vendor fills in the vendor's currency and, for
 * UP-CREDIT documents, the vendor's payable due days. A currency change loads exchange and fiscal
 * rates. A type change is passed on to property listeners. The calcFields callback derives
 * calcduedate from the document date plus the due-day count.
 */
package com.galdenix.koreksihppruislag.bl;

import com.galdenix.bee.bl.BPAccList;
import com.galdenix.bee.bl.Crc;
import com.galdenix.bee.ui.UIMgr;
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

import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TooManyListenersException;

public class Refh extends BTable implements ColumnChangeListener, CalcFieldsListener {

    public Refh() {
        super(BDM.getDefault(), "refh", "refhno");
        initTable();
    }

    private void initTable() {
        Column[] cols = new Column[]{
            new Column("refhno", "refhno", Variant.STRING),
            new Column("refhdate", "refhdate", Variant.DATE),
            new Column("vendorid", "vendorid", Variant.STRING),
            new Column("crcid", "crcid", Variant.STRING),
            new Column("excrate", "excrate", Variant.BIGDECIMAL),
            new Column("fisrate", "fisrate", Variant.BIGDECIMAL),
            new Column("cashid", "cashid", Variant.STRING),
            new Column("refhtype", "refhtype", Variant.STRING),
            new Column("purcreff", "purcreff", Variant.STRING),
            new Column("itemidreff", "itemidreff", Variant.STRING),
            new Column("duedate", "duedate", Variant.SHORT),
            new Column("refhtotal", "refhtotal", Variant.BIGDECIMAL),
            new Column("useinvtotal", "useinvtotal", Variant.BIGDECIMAL),
            new Column("crtby", "crtby", Variant.STRING),
            new Column("updby", "updby", Variant.STRING),
            new Column("perid", "perid", Variant.STRING),
            new Column("crtdate", "crtdate", Variant.TIMESTAMP),
            new Column("upddate", "upddate", Variant.TIMESTAMP),
            new Column("refhnote", "refhnote", Variant.STRING),
            new Column("branchid", "branchid", Variant.STRING),
            new Column("calcduedate", "calcduedate", Variant.DATE),
            new Column("isfcn", "isfcn", Variant.BOOLEAN)
        };

        HashMap hm = JBSQL.ColumnsToHashMap(cols);
        // calcduedate is a calculated column. Its value comes only from calcFields and is shown in
        // year-month-day format.
        JBSQL.setCalc((Column) hm.get("calcduedate"));
        ((Column) hm.get("calcduedate")).setFormatter(UIMgr.getDateYMD());

        createDataSet(cols);

        try {
            // Both listeners are this object, so calcFields and changed run for every row of this
            // dataset.
            dataset.addCalcFieldsListener(this);
            dataset.addColumnChangeListener(this);
        } catch (DataSetException ex) {
            ex.printStackTrace();
        } catch (TooManyListenersException ex) {
            ex.printStackTrace();
        }

        dataset.open();
    }

    /**
     * When crcid is null, the rates are left as they are. Otherwise both excrate and fisrate are
     * replaced from the currency list.
     */
    protected void Crc_Changed() {
        if (!getDataSet().isNull("crcid")) {
            getDataSet().setBigDecimal("excrate",
                    Crc.getInstance().getExcRate(getDataSet().getString("crcid")));
            getDataSet().setBigDecimal("fisrate",
                    Crc.getInstance().getFisRate(getDataSet().getString("crcid")));

        }
    }

    @Override
    public void changed(DataSet ds, Column col, Variant variant) {

        if ("vendorid".equalsIgnoreCase(col.getColumnName())) {
            // The currency always follows the vendor. Due days are copied only for the UP-CREDIT
            // type, so other types keep whatever duedate they had.
            getDataSet().setString("crcid", BPAccList.getInstance().getCrcID(getDataSet().getString("vendorid")));
            if ("UP-CREDIT".equalsIgnoreCase(getDataSet().getString("refhtype"))) {
                getDataSet().setShort("duedate", BPAccList.getInstance().getAPDueDays(getDataSet().getString("vendorid")));
            }
        }

        if ("crcid".equalsIgnoreCase(col.getColumnName())) {
            Crc_Changed();
        }

        if ("refhtype".equalsIgnoreCase(col.getColumnName())) {
            // Property listeners receive the new type, with null as the old value.
            firePropertyChange("refhtype", null, dataset.getString("refhtype"));
        }

    }

    @Override
    public void validate(DataSet ds, Column column, Variant variant) throws Exception, DataSetException {
    }

    @Override
    public void calcFields(ReadRow readrow, DataRow datarow, boolean calcOnServer) {
        // Recomputed by the dataset whenever the row's fields are calculated, so calcduedate
        // tracks edits to refhdate and duedate.
        datarow.setDate("calcduedate", getDate(readrow.getDate("refhdate"), readrow.getShort("duedate")));
    }

    // date shifted forward by the given number of days; no date gives none
    protected Date getDate(Date date, short term) {
        if (date == null) return null;
        // Uses a calendar in the default time zone and locale. A GregorianCalendar is lenient by
        // default, so days past the month's end carry into the next month.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        // Setting DAY_OF_MONTH beyond the month rolls over. For example, January 28 plus 10 gives
        // day 38, which becomes February 7. A negative term moves the date back.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + term);
        return new Date(cal.getTime().getTime());
    }
}
