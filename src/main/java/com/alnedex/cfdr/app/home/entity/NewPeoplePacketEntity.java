/*
 * Response for the newcomer red packet, used by both the lookup call and the claim call.
 */
package com.alnedex.cfdr.app.home.entity;

/**
 * 查找和领取新人红包共用。can_recive 为 true 时还能领取；领取后 reward 带回红包劵数。
 */
public class NewPeoplePacketEntity {
    /**
     * code : 0
     * message :
     * data : {"can_recive":true,"reward":{"reward_coin":500}}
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
     * TabHomeFragment shows the packet icon only when data is present and can_recive is true.
     * After a claim, it hides the icon regardless and shows reward_coin in the packet dialog only
     * if reward is present.
     */
    public static class DataBean {
        /**
         * can_recive : true
         * reward : {"reward_coin":500}
         */
        private boolean can_recive;
        private RewardBean reward;

        public boolean isCan_recive() {
            return can_recive;
        }

        public RewardBean getReward() {
            return reward;
        }

        public static class RewardBean {
            /**
             * reward_coin : 500
             */
            private int reward_coin;

            public int getReward_coin() {
                return reward_coin;
            }
        }
    }
}
