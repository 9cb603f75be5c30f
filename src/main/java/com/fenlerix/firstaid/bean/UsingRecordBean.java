/*
 * Maps the peripheral usage record response: each record gives the aid item's id, the borrowing
 * user, a numeric status, and the lend and return times as strings.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 外设使用记录（status 1 借出待归还，2 已归还）
 */
public class UsingRecordBean {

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

            private String aidId;
            /**
             * This is the package-level UserInfoBean, since no nested class here shadows it, so
             * role, phone, sex and birthday are all available.
             */
            private UserInfoBean userInfo;
            /**
             * Primitive int, so a record with no status reads as 0, which matches neither listed
             * state.
             */
            private int status;
            private String lendTime;
            private String backTime;

            public String getAidId() {
                return aidId;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public int getStatus() {
                return status;
            }

            public String getLendTime() {
                return lendTime;
            }

            public String getBackTime() {
                return backTime;
            }
        }
    }
}
