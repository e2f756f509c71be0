/*
 * Holds the withdrawal tiers from getWithdrawalConfig: each DataBean carries a tier's amount, its
 * progress in passes and ad videos, a quota flag and expiry, and a local click flag used for
 * selection.
 */
package com.alnedex.cfdr.app.mine.entity;

import java.util.List;

/**
 * 提现档位列表。type 1..6 是普通档位，7 是明日额度。
 */
public class WithdrawalConfigEntity {
    /**
     * code : 0
     * message :
     * data : [{"type":1,"cid":1,"amount":30,"count":1,"needPass":5,"hadPass":0,"needAdVideoNum":1,"hadSeeAdNum":0,"quotaReached":false,"quotaExp":0}]
     */
    private int code;
    private String message;
    /**
     * The response's data is a JSON array, so each element becomes one DataBean; it stays null if
     * the response leaves data out.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        private int cid;
        /**
         * 金额，单位分：200 是 2 元。
         */
        private int amount;
        private int count;
        /**
         * needPass and hadPass pair up as required against done, so the sample's needPass 5 and
         * hadPass 0 leave five to go.
         */
        private int needPass;
        private int hadPass;
        /**
         * needAdVideoNum against hadSeeAdNum works the same way: the sample's 1 and 0 leave one
         * video to watch.
         */
        private int needAdVideoNum;
        private int hadSeeAdNum;
        private boolean quotaReached;
        /**
         * 过期时间，秒；0 表示没有。
         */
        private long quotaExp;
        /**
         * 客户端选中标记，不来自服务器（transient，Gson 不读写）。
         */
        private transient boolean click;

        public int getType() {
            return type;
        }

        public int getCid() {
            return cid;
        }

        public int getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }

        public int getNeedPass() {
            return needPass;
        }

        public int getHadPass() {
            return hadPass;
        }

        public int getNeedAdVideoNum() {
            return needAdVideoNum;
        }

        public int getHadSeeAdNum() {
            return hadSeeAdNum;
        }

        public boolean isQuotaReached() {
            return quotaReached;
        }

        public long getQuotaExp() {
            return quotaExp;
        }

        public boolean isClick() {
            return click;
        }

        /**
         * The only setter in DataBean; being transient, the flag starts false on every freshly
         * parsed list.
         */
        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
