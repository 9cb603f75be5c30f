/*
 * Envelope for a list of order records. Each record has an order number, name, image, String
 * prices, an int goods count, int payment type and status, a time string, a nested FacCabInfoBean
 * and a UserInfoBean. The records are Serializable, but the DataBean wrapper is not.
 */
package com.fenlerix.firstaid.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单（status 10 已支付；payType 1 身份证 2 微信 3 刷脸）
 */
public class OrderBean {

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
         * Serializable, so a whole record can be written with Java serialization, provided every
         * type it references can be serialized as well.
         */
        public static class RecordsBean implements Serializable {

            private String wxOrderNum;
            private String facName;
            private String facIamge;
            /**
             * price and payPrice are Strings, so they are shown as given. Any arithmetic on them
             * needs explicit parsing first.
             */
            private String price;
            private int goodsNum;
            private String payPrice;
            /**
             * payType and status are ints that default to 0 when absent. 0 matches none of the
             * documented codes.
             */
            private int payType;
            private int status;
            private String addTime;
            private FacCabInfoBean facCabInfo;
            private UserInfoBean userInfo;

            public String getWxOrderNum() {
                return wxOrderNum;
            }

            public String getFacName() {
                return facName;
            }

            public String getFacIamge() {
                return facIamge;
            }

            public String getPrice() {
                return price;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public int getPayType() {
                return payType;
            }

            public int getStatus() {
                return status;
            }

            public String getAddTime() {
                return addTime;
            }

            public FacCabInfoBean getFacCabInfo() {
                return facCabInfo;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            /**
             * A separate type from ArkVoluntBean's nested class of the same name. Here it carries
             * only serialNum.
             */
            public static class FacCabInfoBean implements Serializable {

                private String serialNum;

                public String getSerialNum() {
                    return serialNum;
                }
            }
        }
    }
}
