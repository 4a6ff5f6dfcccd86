/*
 * Stand-in for the Borland data-set library (not to be had): a failure of a data-set operation.
 */
package com.borland.dx.dataset;

public class DataSetException extends RuntimeException {

    public DataSetException(String message) {
        super(message);
    }
}
