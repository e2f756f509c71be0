/*
 * Callback run when the user cancels the loading dialog.
 */
package com.alnedex.lib_network;

public interface ProgressCancelListener {
    void onCancelProgress();
}
