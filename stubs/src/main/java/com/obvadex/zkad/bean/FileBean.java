// Stand-in for the ZK ad SDK: a file to download.
package com.obvadex.zkad.bean;

public class FileBean {
    private final String url;
    private final String fileName;

    public FileBean(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
