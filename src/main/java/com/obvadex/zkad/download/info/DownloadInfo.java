/*
 * Serializable value holder that pairs a download URL with its target file and an action string;
 * all three fields are public and can also be changed through the setters, and toString prints
 * them for logging.
 */
package com.obvadex.zkad.download.info;

import java.io.File;
import java.io.Serializable;

public class DownloadInfo implements Serializable {
    public String url;
    public File file;
    public String action;

    public DownloadInfo(String url, File file, String action) {
        this.url = url;
        this.file = file;
        this.action = action;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlWithFilePath(){
        return url+file.getAbsolutePath();
    }

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }

    public File getFile() {
        return file;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "url='" + url + '\'' +
                ", file=" + file +
                ", action='" + action + '\'' +
                '}';
    }



}
