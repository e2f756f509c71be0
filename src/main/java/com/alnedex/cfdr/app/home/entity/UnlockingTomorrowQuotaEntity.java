package com.alnedex.cfdr.app.home.entity;

/**
 * 解锁明日提现额度。
 * 调用方只看 code 和 message，没有 data。
 */
public class UnlockingTomorrowQuotaEntity {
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
