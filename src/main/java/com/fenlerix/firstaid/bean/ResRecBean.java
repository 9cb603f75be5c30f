/*
 * Maps the video call record response into nested beans: code and msg at the top, data holding a
 * list of records, and each record giving a call time, a video length and a nested object whose
 * only field is cabName.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 视频通话记录
 */
public class ResRecBean {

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
             * Time and length both arrive as strings; nothing here parses them or converts units.
             */
            private String callTime;
            private String videoLen;
            private FacCabInfoBean facCabInfo;

            public String getCallTime() {
                return callTime;
            }

            public String getVideoLen() {
                return videoLen;
            }

            public FacCabInfoBean getFacCabInfo() {
                return facCabInfo;
            }

            public static class FacCabInfoBean {

                private String cabName;

                public String getCabName() {
                    return cabName;
                }
            }
        }
    }
}
