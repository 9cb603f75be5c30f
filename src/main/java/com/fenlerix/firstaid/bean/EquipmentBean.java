/*
 * Envelope whose records each pair an id, an aidId and a status with a nested AidFacInfoBean
 * holding type, name and image. The record and its nested bean are Serializable, but the DataBean
 * wrapper is not, so only single records can be written with Java serialization.
 */
package com.fenlerix.firstaid.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 柜机里的外设（facStatus 1 正常 2 租借中；facType 1 为 AED）
 */
public class EquipmentBean {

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

        public static class RecordsBean implements Serializable {

            private String id;
            private String aidId;
            /**
             * This is an int, so an absent status reads as 0, which is not one of the values named
             * above.
             */
            private int facStatus;
            private AidFacInfoBean aidFacInfo;

            public String getId() {
                return id;
            }

            public String getAidId() {
                return aidId;
            }

            public int getFacStatus() {
                return facStatus;
            }

            public AidFacInfoBean getAidFacInfo() {
                return aidFacInfo;
            }

            public static class AidFacInfoBean implements Serializable {

                /**
                 * Like facStatus, an absent type reads as 0 rather than null, so a missing value
                 * cannot be told apart from an explicit 0.
                 */
                private int facType;
                private String facName;
                private String facIamge;

                public int getFacType() {
                    return facType;
                }

                public String getFacName() {
                    return facName;
                }

                public String getFacIamge() {
                    return facIamge;
                }
            }
        }
    }
}
