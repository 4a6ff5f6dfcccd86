/*
 * Plain stand-in for the host's file settings (not rebuilt): the plug-ins folder is the
 * plugins.path setting (default "plugins", relative to the working directory).
 */
package com.galdenix.bee.confui;

public class FileInfo {

    private static final FileInfo singleton = new FileInfo();

    public static FileInfo getInstance() {
        return singleton;
    }

    public String getPluginsPath() {
        return System.getProperty("plugins.path", "plugins");
    }
}
