/*
 * Response with the user's red packet coupons, strength and a flag for the withdrawal entry.
 */
package com.alnedex.cfdr.app.home.entity;

/**
 * 用户的金币和体力。cur_coin 是字符串，钱包把它当数字解析。
 */
public class UserAssetsEntity {
    /**
     * code : 0
     * message :
     * data : {"cur_coin":"5270","strength":5,"see_take_cash":1}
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

    /**
     * TabHomeFragment parses cur_coin with Integer.valueOf, so it must be a plain integer string
     * such as "5270". The fragment also stores cur_coin and see_take_cash in preferences for the
     * settings dialog.
     */
    public static class DataBean {
        /**
         * cur_coin : 5270
         * strength : 5
         * see_take_cash : 1 (0 时设置里不显示提现)
         */
        private String cur_coin;
        private int strength;
        private int see_take_cash;

        public int getSee_take_cash() {
            return see_take_cash;
        }

        public String getCur_coin() {
            return cur_coin;
        }

        public int getStrength() {
            return strength;
        }
    }
}
