/*
 * Holds the volunteer list response: code, msg, and a data block whose records pair a user id with
 * that user's details.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 志愿者
 */
public class VoluntBean {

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

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String userId;
            /**
             * Uses the package-level UserInfoBean, so each volunteer exposes role, phone, sex and
             * birthday as well as name and avatar.
             */
            private UserInfoBean userInfo;

            public String getUserId() {
                return userId;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }
        }
    }
}
