/*
 * Response wrapper whose data maps each withdrawal tier to the videos already watched for it. For
 * example, {"2":1,"3":0} means one video for tier 2 and none for tier 3.
 */
package com.alnedex.cfdr.app.home.entity;

import java.util.Map;

/**
 * 各提现档位已看的视频数。
 */
public class FindWithdrawalAlreadySeeAdEntity {
    /**
     * code : 0
     * message :
     * data : {"adlst":{"2":1,"3":0}}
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
         * adlst : {"2":1,"3":0}
         */
        /**
         * 键是档位的 cid（字符串），值是该档已看的视频数。
         */
        private Map<String, Integer> adlst;

        public Map<String, Integer> getAdlst() {
            return adlst;
        }
    }
}
