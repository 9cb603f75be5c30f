/*
 * Envelope for a list of stocked items. Each record combines per-record values (priceReal,
 * curNumber, aisleNumber, freeNumReal, tipNumberReal) with a nested GoodsItemBean for name, image
 * and unit. The record and its nested bean are Serializable, but the DataBean wrapper is not.
 */
package com.fenlerix.firstaid.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 柜机里的药品（sele 仅客户端选中状态）
 */
public class GoodsListBean {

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
         * Serializable together with GoodsItemBean, so one record, including its selection flag,
         * can be written with Java serialization.
         */
        public static class RecordsBean implements Serializable {

            private String id;
            /**
             * A double, so totals such as priceReal times a quantity can show binary rounding and
             * need rounding before display.
             */
            private double priceReal;
            /**
             * An int that defaults to 0 when absent, so a missing count reads the same as an empty
             * one.
             */
            private int curNumber;
            /**
             * Kept as a String, not a number, so compare values as text.
             */
            private String aisleNumber;
            private int freeNumReal;
            private int tipNumberReal;
            /**
             * May be null, and then every name, image or unit lookup through it throws a
             * NullPointerException.
             */
            private GoodsItemBean goodsItem;
            /**
             * Not transient, so serializing a record also carries whether it was selected.
             */
            private boolean sele;

            public String getId() {
                return id;
            }

            public double getPriceReal() {
                return priceReal;
            }

            public int getCurNumber() {
                return curNumber;
            }

            public String getAisleNumber() {
                return aisleNumber;
            }

            public int getFreeNumReal() {
                return freeNumReal;
            }

            public int getTipNumberReal() {
                return tipNumberReal;
            }

            public GoodsItemBean getGoodsItem() {
                return goodsItem;
            }

            public boolean isSele() {
                return sele;
            }

            public void setSele(boolean sele) {
                this.sele = sele;
            }

            public static class GoodsItemBean implements Serializable {

                private String goodsName;
                private String goodsIamge;
                private String goodsUnit;

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsIamge() {
                    return goodsIamge;
                }

                public String getGoodsUnit() {
                    return goodsUnit;
                }
            }
        }
    }
}
