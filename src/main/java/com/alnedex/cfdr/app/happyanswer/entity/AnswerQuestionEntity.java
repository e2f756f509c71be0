/*
 * Holds the response to submitting one answer, filled from JSON; it has getters only and no
 * setters. data nests the result code, the right option index, the coin update and the pass
 * counters. reward and record can be absent, and BreakthroughFragment checks each for null before
 * using it.
 */
package com.alnedex.cfdr.app.happyanswer.entity;

/**
 * 作答结果。answer_code 1 答对，0 答错；answersite 是正确选项下标。
 */
public class AnswerQuestionEntity {
    /**
     * code : 0
     * message :
     * data : {"answer_code":1,"answersite":2,"reward":{"cur_coin":5270,"reward_coin":50},"record":{"pass_count":20,"pass_count_today":1}}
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
         * BreakthroughFragment treats any value other than 1 as a wrong answer and opens the fail
         * dialog.
         */
        private int answer_code;
        private int answersite;
        /**
         * cur_coin is shown directly as the new balance; reward_coin is the amount in the success
         * toast.
         */
        private RewardBean reward;
        /**
         * pass_count_today replaces the fragment's daily pass counter, which it hands to the task
         * reward dialog.
         */
        private RecordBean record;

        public int getAnswer_code() {
            return answer_code;
        }

        public int getAnswersite() {
            return answersite;
        }

        public RewardBean getReward() {
            return reward;
        }

        public RecordBean getRecord() {
            return record;
        }

        public static class RewardBean {
            /**
             * cur_coin : 5270
             * reward_coin : 50
             */
            private int cur_coin;
            private int reward_coin;

            public int getCur_coin() {
                return cur_coin;
            }

            public int getReward_coin() {
                return reward_coin;
            }
        }

        public static class RecordBean {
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
}
