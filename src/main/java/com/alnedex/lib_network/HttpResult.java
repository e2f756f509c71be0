package com.alnedex.lib_network;

/**
 * 只有 code 和 message 的通用返回。
 */
public class HttpResult {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
