/*
 * Wraps the symptom list response: code and msg at the top, then data with records that each carry
 * a symptom name.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 症状（sele 仅客户端选中状态）
 */
public class SymptomBean {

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

            private String symName;
            /**
             * Primitive boolean, so every record starts unselected (false) until setSele is
             * called; it is the only field in these beans with a setter.
             */
            private boolean sele;

            public String getSymName() {
                return symName;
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
