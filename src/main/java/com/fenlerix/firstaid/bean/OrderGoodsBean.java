/*
 * Holds one ordered item's purchase quantity, unit price, name and image reference, all as
 * strings, with no parsing, checks or defaults applied.
 */
package com.fenlerix.firstaid.bean;

public class OrderGoodsBean {

    /**
     * goodsNum : 商品购买数量
     * price : 商品单价
     * facName : 商品名
     * facIamge	:商品图片
     */

    private String goodsNum;
    private String price;
    private String facName;
    private String facIamge;

    public OrderGoodsBean(  ) {
    }

    /**
     * Leaves goodsNum null, so code using this constructor must call setGoodsNum before reading a
     * quantity; price stays text and is never parsed here.
     */
    public OrderGoodsBean(  String price, String facName, String facIamge ) {

        this.price = price;
        this.facName = facName;
        this.facIamge = facIamge;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public String getFacIamge() {
        return facIamge;
    }

    public void setFacIamge(String facIamge) {
        this.facIamge = facIamge;
    }


}
