/*
 * Envelope for a list of base items. Each record carries a name, an image, a unit, a double price,
 * two int counts and a selection flag. The flag is the only field a setter can change.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 可选的基础商品（sele 仅客户端选中状态）
 */
public class GoodsBean {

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
            private String goodsName;
            private String goodsIamge;
            private String goodsUnit;
            /**
             * A double, so sums over several items can pick up binary rounding. For example, 0.1 +
             * 0.2 gives 0.30000000000000004 unless the result is rounded for display.
             */
            private double price;
            /**
             * freeNum and tipNumber are ints, so absent values read as 0 rather than null.
             */
            private int freeNum;
            private int tipNumber;
            /**
             * Starts false and is changed only through setSele. Nothing here clears the other
             * records when one is selected.
             */
            private boolean sele;

            public String getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsIamge() {
                return goodsIamge;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public double getPrice() {
                return price;
            }

            public int getFreeNum() {
                return freeNum;
            }

            public int getTipNumber() {
                return tipNumber;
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
