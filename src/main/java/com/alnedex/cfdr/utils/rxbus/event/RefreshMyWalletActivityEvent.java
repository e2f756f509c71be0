/*
 * Event object posted on RxBus that carries an integer code fixed at construction.
 */
package com.alnedex.cfdr.utils.rxbus.event;

/**
 * 通知钱包页；code 1：显示红包弹窗。
 */
public class RefreshMyWalletActivityEvent {
    private int code;

    public RefreshMyWalletActivityEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
