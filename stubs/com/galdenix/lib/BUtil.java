/*
 * Stand-in for the host's helper library (not to be had): today's date.
 */
package com.galdenix.lib;

import java.sql.Date;
import java.time.LocalDate;

public class BUtil {

    public static Date getCurrentDate_SQL() {
        return Date.valueOf(LocalDate.now());
    }
}
