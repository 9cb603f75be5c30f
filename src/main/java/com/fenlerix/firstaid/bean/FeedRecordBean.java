/*
 * Envelope for a list of feedback records, each with text content, a picUrl field and an addTime
 * string. None of the three are parsed here.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 历史反馈（picUrl 为逗号分隔）
 */
public class FeedRecordBean {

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

            private String content;
            /**
             * Comma-separated, so a caller splits it into single entries. It may be null when a
             * record has none.
             */
            private String picUrl;
            /**
             * Kept as text. If it uses the yyyy-MM-dd HH:mm:ss form, TimeUtil.getCalendar can
             * parse it; otherwise that method falls back to the current time.
             */
            private String addTime;

            public String getContent() {
                return content;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
