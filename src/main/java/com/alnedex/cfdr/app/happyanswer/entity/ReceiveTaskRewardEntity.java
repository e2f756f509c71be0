/*
 * Response to claiming one breakthrough task reward. BreakthroughFragment shows reward_coin in the
 * coin dialog when data and reward are present, and reloads the user's assets either way.
 */
package com.alnedex.cfdr.app.happyanswer.entity;

/**
 * 领取闯关任务奖励，reward 是发放的金币。
 */
public class ReceiveTaskRewardEntity {
    /**
     * code : 0
     * message :
     * data : {"reward":{"reward_coin":50}}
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
         * reward : {"reward_coin":50}
         */
        private RewardBean reward;

        public RewardBean getReward() {
            return reward;
        }

        public static class RewardBean {
            /**
             * reward_coin : 50
             */
            private int reward_coin;

            /**
             * Turned into text with String.valueOf before it is shown in the reward dialog.
             */
            public int getReward_coin() {
                return reward_coin;
            }
        }
    }
}
