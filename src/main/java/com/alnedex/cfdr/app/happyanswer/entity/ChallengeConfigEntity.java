/*
 * Daily challenge configuration parsed from JSON: the coin cost to enter, the best record and a
 * list of reward tiers.
 */
package com.alnedex.cfdr.app.happyanswer.entity;

import java.util.List;

/**
 * 每日挑战的配置：入场金币、最高纪录和按答对题数分的四档奖励。
 */
public class ChallengeConfigEntity {
    /**
     * code : 0
     * message :
     * data : {"consume_coin":100,"highest_count":8,"reward_lst":[{"right_count":5,"reward_coin":100}]}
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

        private int consume_coin;
        /**
         * Best count of correct answers on record.
         */
        private int highest_count;
        /**
         * Each tier pairs right_count with reward_coin; in the sample above, 5 right answers give
         * 100 coins.
         */
        private List<RewardLstBean> reward_lst;

        public int getConsume_coin() {
            return consume_coin;
        }

        public int getHighest_count() {
            return highest_count;
        }

        public List<RewardLstBean> getReward_lst() {
            return reward_lst;
        }

        public static class RewardLstBean {
            /**
             * right_count : 5
             * reward_coin : 100
             */
            private int right_count;
            private int reward_coin;

            public int getRight_count() {
                return right_count;
            }

            public int getReward_coin() {
                return reward_coin;
            }
        }
    }
}
