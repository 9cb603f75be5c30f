/*
 * Envelope for a list of records, each holding a roleNo string and a userName. Neither field is
 * checked against the documented role values.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 下级代理（roleNo: province/city/area/town/fac）
 */
public class LevelBean {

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

            /**
             * Compared as a String. A value outside the documented set is kept unchanged and not
             * rejected here.
             */
            private String roleNo;
            private String userName;

            public String getRoleNo() {
                return roleNo;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
