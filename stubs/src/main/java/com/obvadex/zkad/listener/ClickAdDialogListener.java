// Stand-in for the ZK ad SDK: answer of the download-confirm dialog shown on an ad click.
package com.obvadex.zkad.listener;

public interface ClickAdDialogListener {
    void cancel();

    void sure();
}
