/*
 * Stand-in for the host's locale holder (not to be had): the one instance, in the default locale.
 */
package com.galdenix.lib.i18n;

public class LocaleInstance {

    private static final LocaleInstance singleton = new LocaleInstance();

    public static LocaleInstance getInstance() {
        return singleton;
    }
}
