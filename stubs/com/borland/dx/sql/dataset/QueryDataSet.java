/*
 * Stand-in for the Borland data-set library (not to be had): opening runs the query descriptor's
 * SQL on the database's connection; the columns come from the result's metadata.
 */
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class QueryDataSet extends StorageDataSet {

    private QueryDescriptor query;

    public void setQuery(QueryDescriptor query) {
        this.query = query;
    }

    @Override
    public boolean open() {
        if (isOpen()) {
            return false;
        }
        try (PreparedStatement ps = query.getDatabase().getJdbcConnection().prepareStatement(query.getQueryString())) {
            // This stub binds the query's parameters as a plain array, by position, with
            // setObject, where the real library takes them as a parameter row.
            Object[] params = query.getParameters();
            for (int k = 0; k < params.length; k++) {
                ps.setObject(k + 1, params[k]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                Column[] cols = new Column[md.getColumnCount()];
                for (int i = 0; i < cols.length; i++) {
                    String name = md.getColumnLabel(i + 1);
                    // Integer, bigint and floating-point columns all become BIGDECIMAL here, where
                    // the real library has its own integer and floating-point column types.
                    cols[i] = new Column(name, name, Variant.typeOf(md.getColumnType(i + 1)));
                }
                setColumns(cols);
                emptyAllRows();
                while (rs.next()) {
                    DataRow row = new DataRow(this);
                    for (int i = 0; i < cols.length; i++) {
                        row.setValue(i, Variant.read(rs, i + 1, cols[i].getDataType()));
                    }
                    addRow(row);
                }
            }
        } catch (SQLException e) {
            throw new DataSetException(e.getMessage());
        }
        return super.open();
    }
}
