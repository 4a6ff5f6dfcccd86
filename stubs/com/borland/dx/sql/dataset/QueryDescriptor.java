/*
 * Stand-in for the Borland data-set library (not to be had): the database and the SQL (with its
 * parameters, if any) that a query data set runs.
 */
package com.borland.dx.sql.dataset;

public class QueryDescriptor {

    private final Database database;
    private final String queryString;
    private final Object[] parameters;

    public QueryDescriptor(Database database, String queryString, Object... parameters) {
        this.database = database;
        this.queryString = queryString;
        this.parameters = parameters;
    }

    public Database getDatabase() {
        return database;
    }

    public String getQueryString() {
        return queryString;
    }

    public Object[] getParameters() {
        return parameters;
    }
}
