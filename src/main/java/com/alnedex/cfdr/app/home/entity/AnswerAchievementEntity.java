/*
 * Response wrapper for answer results, with code, message and a data object of pass counts.
 */
package com.alnedex.cfdr.app.home.entity;

/**
 * 答题成绩：累计闯关数和今日闯关数。
 */
public class AnswerAchievementEntity {
    /**
     * code : 0
     * message :
     * data : {"pass_count":20,"pass_count_today":1}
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
     * TabHomeFragment shows pass_count as the total number of levels passed and keeps
     * pass_count_today for the task reward dialog.
     */
    public static class DataBean {
        /**
         * pass_count : 20
         * pass_count_today : 1
         */
        private int pass_count;
        private int pass_count_today;

        public int getPass_count() {
            return pass_count;
        }

        public int getPass_count_today() {
            return pass_count_today;
        }
    }
}
