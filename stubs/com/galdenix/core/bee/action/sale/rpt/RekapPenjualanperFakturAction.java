/*
 * Plain stand-in for the host's sales-recap-per-invoice menu action (the host program is not
 * rebuilt): the plug-in's subclass takes its place and opens its own report.
 */
package com.galdenix.core.bee.action.sale.rpt;

import javax.swing.AbstractAction;

public abstract class RekapPenjualanperFakturAction extends AbstractAction {
}
