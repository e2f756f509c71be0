/*
 * Breakthrough task reward list, where each row is a pass target with a status string.
 * BreakthroughFragment shows its red-dot hint when any row is "fit" and hands the whole list, with
 * today's pass count, to ExtraRewardDialog.
 */
package com.alnedex.cfdr.app.happyanswer.entity;

import java.util.List;

/**
 * 闯关任务奖励列表。
 */
public class TaskRewardListEntity {
    /**
     * code : 0
     * message :
     * data : {"reward_lst":[{"pass_b":10,"status":"fit"}]}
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

        private List<RewardLstBean> reward_lst;

        public List<RewardLstBean> getReward_lst() {
            return reward_lst;
        }

        public static class RewardLstBean {

            /**
             * 今日要闯的关数。
             */
            private int pass_b;
            /**
             * "unfit" 未达成，"fit" 可领取，"reward" 已领取。
             */
            private String status;

            public int getPass_b() {
                return pass_b;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Lets a row's status be changed in place without fetching the list again.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
