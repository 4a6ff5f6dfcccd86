/*
 * Plain stand-in for the host's sign-in and rights service (not rebuilt): the user is the user.id
 * setting, and a right is granted only when its "object.right" pair is listed in the auth.granted
 * setting (comma-separated). Nothing is granted by default.
 */
package com.galdenix.lib.security;

import java.util.Arrays;

public class BAuthMgr {

    private static final BAuthMgr singleton = new BAuthMgr();

    public static BAuthMgr getDefault() {
        return singleton;
    }

    public String getUserID() {
        return System.getProperty("user.id", System.getProperty("user.name"));
    }

    public boolean getAuth(String object, String right) {
        return Arrays.asList(System.getProperty("auth.granted", "").split("\\s*,\\s*")).contains(object + "." + right);
    }

    /** The host asks a supervisor in a dialog; this stand-in answers from auth.granted. */
    public boolean getAuthDlg(String object, String right) {
        return getAuth(object, right);
    }
}
