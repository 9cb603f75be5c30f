/*
 * Envelope whose records each wrap a nested FacCabInfoBean carrying only a name and an address.
 * Reaching an address takes getData().getRecords().get(i).getFacCabInfo(), and every link in that
 * chain can be null.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 志愿者服务的柜机
 */
public class ArkVoluntBean {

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

            private FacCabInfoBean facCabInfo;

            public FacCabInfoBean getFacCabInfo() {
                return facCabInfo;
            }

            /**
             * A separate type from ArkBean and from OrderBean's nested class of the same name. It
             * exposes only cabName and address, with no id or coordinates.
             */
            public static class FacCabInfoBean {

                private String cabName;
                private String address;

                public String getCabName() {
                    return cabName;
                }

                public String getAddress() {
                    return address;
                }
            }
        }
    }
}
