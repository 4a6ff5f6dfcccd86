/*
 * Stand-in for the host's toolbar (not to be had): a press of one of its buttons.
 */
package com.galdenix.lib.dbswing;

import java.util.EventObject;

public class JBToolbarEvent extends EventObject {

    public JBToolbarEvent(Object source) {
        super(source);
    }
}
