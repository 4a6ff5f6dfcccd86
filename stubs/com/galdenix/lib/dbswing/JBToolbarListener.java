/*
 * Stand-in for the host's toolbar (not to be had): one method a button.
 */
package com.galdenix.lib.dbswing;

public interface JBToolbarListener {

    void toolbarNewPerformed(JBToolbarEvent evt);

    void toolbarOpenPerformed(JBToolbarEvent evt);

    void toolbarEditPerformed(JBToolbarEvent evt);

    void toolbarSavePerformed(JBToolbarEvent evt);

    void toolbarCancelPerformed(JBToolbarEvent evt);

    void toolbarDeletePerformed(JBToolbarEvent evt);

    void toolbarVoidPerformed(JBToolbarEvent evt);

    void toolbarPrintPerformed(JBToolbarEvent evt);

    void toolbarRefreshPerformed(JBToolbarEvent evt);
}
