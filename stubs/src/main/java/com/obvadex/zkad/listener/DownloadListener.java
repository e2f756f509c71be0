// Stand-in for the ZK ad SDK: download progress callbacks (path is the file being written).
package com.obvadex.zkad.listener;

public interface DownloadListener {
    void onUpdate(int progress, String path);

    void onPaused(int progress, String path);

    void onCancel(String path);

    void onSuccess(String path);

    void onFailed(int progress, String path, String message);
}
