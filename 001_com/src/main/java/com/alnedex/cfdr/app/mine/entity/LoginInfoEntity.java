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
        /**
         * user : {"uid":"10001","jwt":"..."}
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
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

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getJwt() {
                return jwt;
            }

            public void setJwt(String jwt) {
                this.jwt = jwt;
            }
        }
    }
}
