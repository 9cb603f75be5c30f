/*
 * Envelope for a list of event records in which every field, including grade and patients, is a
 * String. The records are Serializable, but the DataBean wrapper is not. The class performs no
 * parsing or checks, so any null or format handling falls to the code that reads the getters.
 */
package com.fenlerix.firstaid.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 急救事件（symName、reportPic、reportVideo 为逗号分隔）
 */
public class EventsBean {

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

        /**
         * Serializable, so a whole record with all fifteen string fields can be written with Java
         * serialization. Every field type here is String, which is itself serializable.
         */
        public static class RecordsBean implements Serializable {

            /**
             * The only identifier in the record. Nothing in this class prevents null or duplicate
             * ids.
             */
            private String id;
            private String sickName;
            private String sickPhone;
            private String aidSource;
            private String healthRecord;
            private String eveName;
            private String callReasons;
            private String grade;
            private String patients;
            private String callDemand;
            private String eveJudge;
            private String result;
            /**
             * Callers split symName, reportPic and reportVideo on commas. A null value has to be
             * checked first, because calling split on null throws a NullPointerException.
             */
            private String symName;
            private String reportPic;
            private String reportVideo;

            public String getId() {
                return id;
            }

            public String getSickName() {
                return sickName;
            }

            public String getSickPhone() {
                return sickPhone;
            }

            public String getAidSource() {
                return aidSource;
            }

            public String getHealthRecord() {
                return healthRecord;
            }

            public String getEveName() {
                return eveName;
            }

            public String getCallReasons() {
                return callReasons;
            }

            public String getGrade() {
                return grade;
            }

            public String getPatients() {
                return patients;
            }

            public String getCallDemand() {
                return callDemand;
            }

            public String getEveJudge() {
                return eveJudge;
            }

            public String getResult() {
                return result;
            }

            public String getSymName() {
                return symName;
            }

            public String getReportPic() {
                return reportPic;
            }

            public String getReportVideo() {
                return reportVideo;
            }
        }
    }
}
