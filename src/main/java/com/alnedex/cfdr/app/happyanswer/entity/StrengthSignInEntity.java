/*
 * Stamina response shared by sign-in, stamina refill and sign-in-day queries. All four data fields
 * are plain ints, so any field a response leaves out reads as 0.
 */
package com.alnedex.cfdr.app.happyanswer.entity;

/**
 * 体力签到、补体力、查签到天数共用。
 */
public class StrengthSignInEntity {
    /**
     * code : 0
     * message :
     * data : {"strength":5,"reward_strength":2,"signin_days":3,"countdown":0}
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
         * 当前体力。
         */
        private int strength;
        /**
         * 本次加的体力。
         */
        private int reward_strength;
        /**
         * Number of sign-in days; 3 in the sample above.
         */
        private int signin_days;
        /**
         * 距下次签到的秒数，0 表示现在可签。
         */
        private int countdown;

        public int getStrength() {
            return strength;
        }

        public int getReward_strength() {
            return reward_strength;
        }

        public int getSignin_days() {
            return signin_days;
        }

        public int getCountdown() {
            return countdown;
        }
    }
}
