/*
 * Models the volunteer task list response: code and msg at the top, then data with a list of task
 * records, each holding an id, a status, a description, a URL string, a refusal reason, a creation
 * time and a nested user block.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 志愿者任务（taskStatus 0 待接受 1 待完成 2 已拒绝 3 已完成 10 已撤销；taskUrl 为逗号分隔）
 */
public class TaskBean {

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

            private String id;
            /**
             * Primitive int, so a record with no taskStatus reads as 0, the same value as the
             * first listed status.
             */
            private int taskStatus;
            private String taskDes;
            /**
             * Returned as one raw string; splitting it on commas is left to whoever reads it.
             */
            private String taskUrl;
            private String refuseReason;
            private String createTime;
            private UserInfoBean userInfo;

            public String getId() {
                return id;
            }

            public int getTaskStatus() {
                return taskStatus;
            }

            public String getTaskDes() {
                return taskDes;
            }

            public String getTaskUrl() {
                return taskUrl;
            }

            public String getRefuseReason() {
                return refuseReason;
            }

            public String getCreateTime() {
                return createTime;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            /**
             * Inside RecordsBean this nested UserInfoBean shadows the package-level class of the
             * same name, so getUserInfo here gives only a user name and an avatar.
             */
            public static class UserInfoBean {

                private String userName;
                private String avatar;

                public String getUserName() {
                    return userName;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
