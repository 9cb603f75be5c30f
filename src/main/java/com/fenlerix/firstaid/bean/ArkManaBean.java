/*
 * Envelope of code, msg and data, where data wraps a list of ArkBean records. code is a boxed
 * Integer, so unboxing it when it is absent throws a NullPointerException.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 柜机列表：data.records 为 ArkBean
 */
public class ArkManaBean {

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

        private List<ArkBean> records;

        public List<ArkBean> getRecords() {
            return records;
        }
    }
}
