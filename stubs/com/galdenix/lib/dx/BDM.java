/*
 * Stand-in for the host's data module (not to be had): the one database, from the settings db.url,
 * db.user and db.password, and single-value look-ups with parameters for the host's stand-ins.
 */
package com.galdenix.lib.dx;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.sql.dataset.Database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BDM {

    private static BDM singleton;
    private final Database database = new Database(
            System.getProperty("db.url", "jdbc:postgresql://localhost:5432/koreksihpp"),
            System.getProperty("db.user", System.getProperty("user.name")),
            System.getProperty("db.password", ""));

    public static synchronized BDM getDefault() {
        if (singleton == null) {
            singleton = new BDM();
        }
        return singleton;
    }

    public Database getDatabase() {
        return database;
    }

    /** The first column of the query's first row, or null when it has no row. */
    public Object queryValue(String sql, Object... params) {
        try (PreparedStatement ps = database.getJdbcConnection().prepareStatement(sql)) {
            for (int k = 0; k < params.length; k++) {
                ps.setObject(k + 1, params[k]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getObject(1) : null;
            }
        } catch (SQLException e) {
            throw new DataSetException(e.getMessage());
        }
    }
}
