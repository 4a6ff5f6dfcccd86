/*
 * Stand-in for the host's look (not to be had): its colours.
 */
package com.galdenix.bee.ui.myswing;

import java.awt.Color;

public class ComponentResources {

    public static final Color DIALOG_BACKGROUND = new Color(224, 228, 236);
}
