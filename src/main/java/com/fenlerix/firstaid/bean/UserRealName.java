/*
 * Stores a user's real-name verification record: id, name, ID-card number, two card fields and a
 * numeric status, with toString printing every field.
 */
package com.fenlerix.firstaid.bean;

public class UserRealName {

    /**
     * statusCard : 1->1已认证
     * statusCard : 2->2等待审核
     * statusCard : 3->3或为空，未认证
     */

    private String id;
    private String realName;
    private String idCardNum;
    private String cardFront;
    private String cardSide;
    /**
     * Boxed, so it stays null until set; unboxing a null into an int throws NullPointerException,
     * so check for null before comparing it with a number.
     */
    private Integer statusCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The four text getters declare Object although their fields are String, so a caller needs a
     * cast or String.valueOf before using string methods.
     */
    public Object getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Object getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public Object getCardFront() {
        return cardFront;
    }

    public void setCardFront(String cardFront) {
        this.cardFront = cardFront;
    }

    public Object getCardSide() {
        return cardSide;
    }

    public void setCardSide(String cardSide) {
        this.cardSide = cardSide;
    }

    public Integer getStatusCard() {
        return statusCard;
    }

    public void setStatusCard(Integer statusCard) {
        this.statusCard = statusCard;
    }

    @Override
    public String toString() {
        // Fields are appended without quotes, so a null field and the literal text null print
        // identically.
        return "UserRealName{" +
                "id=" + id +
                ", realName=" + realName +
                ", idCardNum=" + idCardNum +
                ", cardFront=" + cardFront +
                ", cardSide=" + cardSide +
                ", statusCard=" + statusCard +
                '}';
    }
}
