/*
 * Parses the exchange-rate response, read as getData().getExchangeRate() after checking code.
 */
package com.alnedex.cfdr.app.mine.entity;

/**
 * 金币汇率：exchangeRate 是提现金额 1 分（amount 的单位）要的金币数。
 */
public class GoinCoidExchangerateEntity {
    /**
     * code : 0
     * message :
     * data : {"exchangeRate":100}
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * exchangeRate : 100
         */
        private int exchangeRate;

        /**
         * With the sample rate of 100 and an amount of 200 fen, the withdrawal costs 200 × 100 =
         * 20000 coins.
         */
        public int getExchangeRate() {
            return exchangeRate;
        }
    }
}
