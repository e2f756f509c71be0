/*
 * Holds the server's reply to ending a challenge as plain mutable objects. An integer code and a
 * message sit at the top level, and a nested data object carries the answer result, a reward block
 * and a record block of counts. Every member is a bare getter/setter pair with no checks, so unset
 * ints read as 0 and unset nested objects read as null. The snake_case field names match the keys
 * in the sample payloads shown in the comments.
 */
package com.alnedex.cfdr.app.happyanswer.entity;

/**
 * Top-level envelope. Nothing here reads code, so callers decide what a non-zero value means.
 */
public class EndChallengeEntity {
    /**
     * code : 0
     * message :
     * data : {"answer_code":0,"reward":{"cur_coin":5270,"cur_cash":0,"reward_coin":520,"reward_cash":0,"show_ad_cnt":1},"record":{"pass_count":20,"challenge_count":9,"free_count":57,"pass_count_today":1}}
     */

    private int code;
    private String message;
    /**
     * Null until it is set. Callers walking getData().getReward() or getRecord() must check each
     * level, because nothing here builds the nested objects.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Besides the keys in the sample above, it also has answersite, cha_reward and cha_count. The
     * sample does not show them, and they stay 0 when the reply leaves them out.
     */
    public static class DataBean {
        /**
         * answer_code : 0
         * reward : {"cur_coin":5270,"cur_cash":0,"reward_coin":520,"reward_cash":0,"show_ad_cnt":1}
         * record : {"pass_count":20,"challenge_count":9,"free_count":57,"pass_count_today":1}
         */

        private int answer_code;
        private int answersite;
        private RewardBean reward;
        private RecordBean record;
        private int cha_reward;
        private int cha_count;

        public int getAnswer_code() {
            return answer_code;
        }

        public void setAnswer_code(int answer_code) {
            this.answer_code = answer_code;
        }

        public int getAnswersite() {
            return answersite;
        }

        public void setAnswersite(int answersite) {
            this.answersite = answersite;
        }

        public RewardBean getReward() {
            return reward;
        }

        public int getCha_reward() {
            return cha_reward;
        }

        public void setCha_reward(int cha_reward) {
            this.cha_reward = cha_reward;
        }

        public void setReward(RewardBean reward) {
            this.reward = reward;
        }

        public int getCha_count() {
            return cha_count;
        }

        public void setCha_count(int cha_count) {
            this.cha_count = cha_count;
        }

        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        /**
         * Five independent int fields that the class never relates. In the sample, cur_coin 5270
         * and reward_coin 520 are kept exactly as sent and are not added together here.
         */
        public static class RewardBean {
            /**
             * cur_coin : 5270
             * cur_cash : 0
             * reward_coin : 520
             * reward_cash : 0
             * show_ad_cnt : 1
             */

            private int cur_coin;
            private int cur_cash;
            private int reward_coin;
            private int reward_cash;
            private int show_ad_cnt;

            public int getCur_coin() {
                return cur_coin;
            }

            public void setCur_coin(int cur_coin) {
                this.cur_coin = cur_coin;
            }

            public int getCur_cash() {
                return cur_cash;
            }

            public void setCur_cash(int cur_cash) {
                this.cur_cash = cur_cash;
            }

            public int getShow_ad_cnt() {
                return show_ad_cnt;
            }

            public void setShow_ad_cnt(int show_ad_cnt) {
                this.show_ad_cnt = show_ad_cnt;
            }

            public int getReward_coin() {
                return reward_coin;
            }

            public void setReward_coin(int reward_coin) {
                this.reward_coin = reward_coin;
            }

            public int getReward_cash() {
                return reward_cash;
            }

            public void setReward_cash(int reward_cash) {
                this.reward_cash = reward_cash;
            }
        }

        /**
         * Four counters copied as sent. For example, the sample gives pass_count 20 and
         * pass_count_today 1, and nothing here checks that one stays within the other.
         */
        public static class RecordBean {
            /**
             * pass_count : 20
             * challenge_count : 9
             * free_count : 57
             * pass_count_today : 1
             */

            private int pass_count;
            private int challenge_count;
            private int free_count;
            private int pass_count_today;

            public int getPass_count() {
                return pass_count;
            }

            public void setPass_count(int pass_count) {
                this.pass_count = pass_count;
            }

            public int getChallenge_count() {
                return challenge_count;
            }

            public void setChallenge_count(int challenge_count) {
                this.challenge_count = challenge_count;
            }

            public int getFree_count() {
                return free_count;
            }

            public void setFree_count(int free_count) {
                this.free_count = free_count;
            }

            public int getPass_count_today() {
                return pass_count_today;
            }

            public void setPass_count_today(int pass_count_today) {
                this.pass_count_today = pass_count_today;
            }
        }
    }
}
