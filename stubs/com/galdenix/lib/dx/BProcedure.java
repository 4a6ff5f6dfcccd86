/*
 * Stand-in for the host's data library (not to be had): a database function that takes a
 * document's number and returns one; its error reaches the caller with the database's message.
 */
package com.galdenix.lib.dx;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.postgresql.util.PSQLException;

public class BProcedure {

    private final String functionName;

    public BProcedure(String functionName) {
        this.functionName = functionName;
    }

    public String execute(Connection conn, String documentNo) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement("SELECT " + functionName + "(?)")) {
            ps.setString(1, documentNo);
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                return rs.getString(1);
            }
        } catch (PSQLException e) {
            if (e.getServerErrorMessage() == null) {
                throw e;
            }
            throw new SQLException(e.getServerErrorMessage().getMessage(), e.getSQLState(), e);
        }
    }
}
