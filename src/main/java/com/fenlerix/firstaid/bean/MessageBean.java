/*
 * Envelope for a list of messages. Each message has a name, content, a time string, an int state
 * and two optional ids plus an int facType. messState decides which id applies.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 用户消息（messState 2、3 外设记录 recoId；4、5 柜机 cadId）
 */
public class MessageBean {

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

            private String msgName;
            private String msgContent;
            private String addTime;
            /**
             * An int that defaults to 0 when absent. A value outside the documented ones matches
             * neither id.
             */
            private int messState;
            private String recoId;
            /**
             * An int that defaults to 0 when absent, so a missing type cannot be told apart from
             * an explicit 0.
             */
            private int facType;
            private String cadId;

            public String getMsgName() {
                return msgName;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public String getAddTime() {
                return addTime;
            }

            public int getMessState() {
                return messState;
            }

            public String getRecoId() {
                return recoId;
            }

            public int getFacType() {
                return facType;
            }

            public String getCadId() {
                return cadId;
            }
        }
    }
}
