/*
 * Envelope for a list of feedback types, each with an id, a typeName and a client-side selection
 * flag that can be toggled through a setter.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 反馈类型（sele 仅客户端选中状态）
 */
public class FeedbackBean {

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
            private String typeName;
            /**
             * The only field a setter can change. It starts false, and nothing here keeps just one
             * record selected, so the caller enforces single or multiple choice by clearing the
             * others.
             */
            private boolean sele;

            public String getId() {
                return id;
            }

            public String getTypeName() {
                return typeName;
            }

            public boolean isSele() {
                return sele;
            }

            public void setSele(boolean sele) {
                this.sele = sele;
            }
        }
    }
}
