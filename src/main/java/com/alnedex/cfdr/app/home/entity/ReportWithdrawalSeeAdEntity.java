package com.alnedex.cfdr.app.home.entity;

/**
 * 上报提现档位看了一次视频。
 * 调用方只看 code 和 message，没有 data。
 */
public class ReportWithdrawalSeeAdEntity {
    /**
     * code : 0
     * message :
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
