/*
 * Stand-in for the host's data library (not to be had): creates a table of the given class.
 */
package com.galdenix.lib.dx.provider;

import com.galdenix.lib.dx.BTable;

public class BTableProvider {

    public static BTable createTable(Class<? extends BTable> tableClass) {
        try {
            return tableClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
