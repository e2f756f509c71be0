/*
 * Event object posted on RxBus that carries one message string fixed at construction.
 */
package com.alnedex.cfdr.utils.rxbus.event;

/**
 * 通知首页："startTime"、"stopTime"、"首页红包"、"解锁闯关下一关"。
 */
public class RefreshActivityEvent {
    private String message;

    public RefreshActivityEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
