/*
 * Plain stand-in for the host's image manager (not rebuilt): the company logo file, logo.png in
 * the plug-ins folder.
 */
package com.galdenix.bee.ui;

import com.galdenix.bee.confui.FileInfo;

import java.io.File;

public class imageMgr {

    private static final imageMgr singleton = new imageMgr();

    public static imageMgr getInstance() {
        return singleton;
    }

    public File getFile() {
        return new File(FileInfo.getInstance().getPluginsPath(), "logo.png");
    }
}
