/*
 * Reply envelope whose data object holds only an access token string. data and the boxed code stay
 * null unless set, so callers check getData() before calling getAccessToken().
 */
package com.fenlerix.firstaid.bean;

/**
 * 萤石 accessToken
 */
public class AccessToken {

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

        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
