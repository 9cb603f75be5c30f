/*
 * Envelope for a login reply. Its data object holds the user's id, token, phone, roleNo and
 * loginNo, all as Strings with no setters. The boxed code and the data object stay null unless
 * set, so callers check both before reading the token.
 */
package com.fenlerix.firstaid.bean;

public class LoginBean {

    private Integer code;
    private String msg;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * Only stored and returned here. Nothing in this class attaches it to requests.
         */
        private String token;
        private String phone;
        private String roleNo;
        private String loginNo;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getRoleNo() {
            return roleNo;
        }

        public String getLoginNo() {
            return loginNo;
        }
    }
}
