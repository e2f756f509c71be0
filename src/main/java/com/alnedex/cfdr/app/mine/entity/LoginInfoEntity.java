/*
 * Maps the login response: code and message, then data.user holding the uid and jwt strings,
 * reached as getData().getUser().getUid() and getJwt().
 */
package com.alnedex.cfdr.app.mine.entity;

/**
 * 登录结果。uid 和 jwt 存进 prefs，之后每个请求都带上。
 */
public class LoginInfoEntity {
    /**
     * code : 0
     * message :
     * data : {"user":{"uid":"10001","jwt":"..."}}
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

    /**
     * A field the parsed response leaves unset stays null, so check data and then user before
     * chaining their getters.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * user : {"uid":"10001","jwt":"..."}
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            /**
             * uid : 10001
             * jwt : ...
             */
            private String uid;
            private String jwt;

            public String getUid() {
                return uid;
            }

            public String getJwt() {
                return jwt;
            }
        }
    }
}
