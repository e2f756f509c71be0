/*
 * The count is read through getData().getHadSeeAdNum(); code and message sit beside data at the
 * top level, as in the other response entities here.
 */
package com.alnedex.cfdr.app.mine.entity;

/**
 * 明日额度的视频上报和查询共用，hadSeeAdNum 是已看的视频数。
 */
public class UploadTorrowQuotaVideoEntity {
    /**
     * code : 0
     * message :
     * data : {"hadSeeAdNum":1}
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
         * hadSeeAdNum : 1
         */
        private int hadSeeAdNum;

        /**
         * An int that defaults to 0, so a missing field reads as no videos watched.
         */
        public int getHadSeeAdNum() {
            return hadSeeAdNum;
        }
    }
}
