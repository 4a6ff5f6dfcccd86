/*
 * Plain stand-in for the host's UI helper (not rebuilt): date format, periods and error messages.
 */
package com.galdenix.bee.ui;

import com.galdenix.lib.dbswing.JBPeriode;

import java.awt.Component;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;

import javax.swing.JOptionPane;

import org.slf4j.Logger;

public class UIMgr {

    public static DateFormat getDateYMD() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /** Sets the period to the whole month that lies the given number of months from this one. */
    public static void setPeriode(JBPeriode periode, int months) {
        LocalDate first = LocalDate.now().plusMonths(months).withDayOfMonth(1);
        periode.setPeriode(Date.valueOf(first), Date.valueOf(first.plusMonths(1).minusDays(1)));
    }

    public static void showErrorDialog(String title, Exception e, Component parent, Logger logger) {
        logger.error(title, e);
        JOptionPane.showMessageDialog(parent, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
    }

    public static void showErrorDialog(String title, Exception e, Logger logger) {
        showErrorDialog(title, e, null, logger);
    }
}
