/*
 * Stand-in for the host's helper library (not to be had): SQL literals and the current time.
 */
package com.galdenix.lib;

import java.sql.Timestamp;

public class BHelp {

    /** The text as an SQL string literal; null, or empty text, is NULL. */
    public static String QuoteSingle(String text) {
        return QuoteSingle(text, true);
    }

    /** The text as an SQL string literal; null is NULL, and so is empty text when emptyIsNull. */
    public static String QuoteSingle(String text, boolean emptyIsNull) {
        if (text == null || (emptyIsNull && text.isEmpty())) {
            return "NULL";
        }
        return "'" + text.replace("'", "''") + "'";
    }

    public static Timestamp getCurrentDateTime() {
        return new Timestamp(System.currentTimeMillis());
    }
}
