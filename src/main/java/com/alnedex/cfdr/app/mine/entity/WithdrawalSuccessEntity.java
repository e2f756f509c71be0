package com.alnedex.cfdr.app.mine.entity;

/**
 * 提现结果。
 * 调用方只看 code 和 message，没有 data。
 */
public class WithdrawalSuccessEntity {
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
