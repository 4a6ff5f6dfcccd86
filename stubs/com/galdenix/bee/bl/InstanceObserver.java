/*
 * Stand-in for the host's instance observer (not to be had): drops a cached instance.
 */
package com.galdenix.bee.bl;

public interface InstanceObserver {

    void doUpdate();
}
