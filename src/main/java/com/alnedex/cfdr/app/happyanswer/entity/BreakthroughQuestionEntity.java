/*
 * Breakthrough question payload. Besides the text, options and reward it carries the user's
 * current pass and how many questions of that pass are already done. BreakthroughFragment copies
 * these into its own counters before it shows the progress.
 */
package com.alnedex.cfdr.app.happyanswer.entity;

import java.util.List;

/**
 * 闯关模式的题目：所在关卡 pass_number，本关已答对 progress 题。
 */
public class BreakthroughQuestionEntity {
    /**
     * code : 0
     * message :
     * data : {"id":12,"title":"...","options":["A","B","C","D"],"reward":50,"pass_number":3,"progress":2}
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

        private int id;
        private String title;
        /**
         * 选项文字；作答和 answersite 都用它在列表里的下标（从 0 起）。
         */
        private List<String> options;
        /**
         * 答对奖励的金币。
         */
        private int reward;
        /**
         * Shown as "第N关"; the unlock dialog asks for pass_number + 1.
         */
        private int pass_number;
        /**
         * Seeds the fragment's progress, which then grows locally with each correct answer until
         * it reaches the per-pass count from configuration; for example, progress 2 of 5 needs
         * three more.
         */
        private int progress;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getOptions() {
            return options;
        }

        public int getReward() {
            return reward;
        }

        public int getPass_number() {
            return pass_number;
        }

        public int getProgress() {
            return progress;
        }
    }
}
