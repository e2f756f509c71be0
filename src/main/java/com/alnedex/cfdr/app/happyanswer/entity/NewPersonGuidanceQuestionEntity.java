/*
 * Guidance question for new users. It is like a normal question but includes the right answer, so
 * BreakthroughFragment can show that answer as a hint and submit it when the hint is tapped.
 */
package com.alnedex.cfdr.app.happyanswer.entity;

import java.util.List;

/**
 * 新手引导题，answersite 是引导指向的正确选项下标。
 */
public class NewPersonGuidanceQuestionEntity {
    /**
     * code : 0
     * message :
     * data : {"id":1,"title":"...","options":["A","B"],"reward":50,"answersite":0}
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
         * BreakthroughFragment shows options.get(answersite) only when the index is below the list
         * size, and submits this index from the hint bar; for example, 0 picks "A" in the sample.
         */
        private int answersite;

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

        public int getAnswersite() {
            return answersite;
        }
    }
}
