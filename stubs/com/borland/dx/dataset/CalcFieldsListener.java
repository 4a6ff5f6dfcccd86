/*
 * Stand-in for the Borland data-set library (not to be had): fills the calculated columns of a row
 * when it is loaded or posted.
 */
package com.borland.dx.dataset;

public interface CalcFieldsListener {

    void calcFields(ReadRow readRow, DataRow dataRow, boolean calcOnServer);
}
