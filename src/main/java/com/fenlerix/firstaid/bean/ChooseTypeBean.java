/*
 * Envelope whose records each hold one callName string. A list shown to the user is built from
 * those names, and getRecords() is null when data or records is absent.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 呼叫来源 / 呼叫原因
 */
public class ChooseTypeBean {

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
             * The only field in a record. There is no id, so two entries with the same text cannot
             * be told apart.
             */
            private String callName;

            public String getCallName() {
                return callName;
            }
        }
    }
}
