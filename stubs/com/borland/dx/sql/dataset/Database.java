/*
 * Stand-in for the Borland data-set library (not to be had): the JDBC connection of the host's
 * database, opened on first use. Like the host at login, opening it sets the bcon.date property.
 */
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.DataSetException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.time.LocalDate;

public class Database {

    private final String url;
    private final String user;
    private final String password;
    private Connection connection;

    public Database(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public synchronized Connection getJdbcConnection() {
        try {
            if (connection == null || connection.isClosed()) {
                connection = DriverManager.getConnection(url, user, password);
                System.setProperty("bcon.date", LocalDate.now().toString());
            }
            return connection;
        } catch (SQLException e) {
            throw new DataSetException(e.getMessage());
        }
    }
}
