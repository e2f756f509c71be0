package com.alnedex.cfdr.app.happyanswer.entity;

/**
 * 解锁下一关。
 * 调用方只看 code 和 message，没有 data。
 */
public class UnlockingNextPassEntity {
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
