/*
 * Plain stand-in for the host's instance manager (not rebuilt): keeps the observers that the host
 * tells to drop their cached instances when the company or the user changes.
 */
package com.galdenix.bee.conf;

import com.galdenix.bee.bl.InstanceObserver;

import java.util.LinkedHashSet;
import java.util.Set;

public class InstanceMgr {

    private static final InstanceMgr singleton = new InstanceMgr();
    private final Set<InstanceObserver> observers = new LinkedHashSet<>();

    public static InstanceMgr getInstance() {
        return singleton;
    }

    public void addObserver(InstanceObserver observer) {
        observers.add(observer);
    }
}
