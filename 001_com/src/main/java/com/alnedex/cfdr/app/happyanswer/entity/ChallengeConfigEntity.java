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

    public static class DataBean {

        private int consume_coin;
        private int highest_count;
        private List<RewardLstBean> reward_lst;

        public int getConsume_coin() {
            return consume_coin;
        }

        public void setConsume_coin(int consume_coin) {
            this.consume_coin = consume_coin;
        }

        public int getHighest_count() {
            return highest_count;
        }

        public void setHighest_count(int highest_count) {
            this.highest_count = highest_count;
        }

        public List<RewardLstBean> getReward_lst() {
            return reward_lst;
        }

        public void setReward_lst(List<RewardLstBean> reward_lst) {
            this.reward_lst = reward_lst;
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

            public void setRight_count(int right_count) {
                this.right_count = right_count;
            }

            public int getReward_coin() {
                return reward_coin;
            }

            public void setReward_coin(int reward_coin) {
                this.reward_coin = reward_coin;
            }
        }
    }
}
