/*
 * Response to the update check, carrying whether an update is needed, the text to show and the
 * download link.
 */
package com.alnedex.cfdr.app.home.entity;

/**
 * need_update 为 true 时弹出更新框，显示 update_content，点更新打开 download_url。
 */
public class UpdateAppEntity {
    /**
     * code : 0
     * message :
     * data : {"need_update":false,"update_content":"","download_url":""}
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
     * TabHomeFragment reads download_url and update_content only when need_update is true. The URL
     * is opened with ACTION_VIEW, so it must be a full link that some app on the device can
     * handle.
     */
    public static class DataBean {
        /**
         * need_update : false
         * update_content :
         * download_url :
         */
        private boolean need_update;
        private String update_content;
        private String download_url;

        public boolean isNeed_update() {
            return need_update;
        }

        public String getUpdate_content() {
            return update_content;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
