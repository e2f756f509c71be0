/*
 * getBaseUrl reads the system property on every call, while SERVER_IMAGE_URL keeps the value seen
 * when the class was first initialized.
 */
package com.alnedex.cfdr.config;

/**
 * 服务器地址取自系统属性 cfdr.server.url，没设时用本机 18080 端口。
 */
public class UrlData {

    public static String getBaseUrl() {
        return System.getProperty("cfdr.server.url", "http://127.0.0.1:18080/");
    }

    // 服务器图片地址前缀
    public static final String SERVER_IMAGE_URL = getBaseUrl();
}
