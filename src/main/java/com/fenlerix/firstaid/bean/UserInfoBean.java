/*
 * Carries one user's role id, name, avatar, phone, sex code and birthday, all as plain strings
 * with getters only.
 */
package com.fenlerix.firstaid.bean;

import java.io.Serializable;

/**
 * 用户信息（个人中心、柜机管理员、志愿者、订单购买人）
 */
public class UserInfoBean implements Serializable {

    /**
     * The class implements Serializable and every field is a String, so the whole object can go
     * through Java serialization as it is.
     */
    private String roleId;
    private String userName;
    private String avatar;
    private String telPhone;
    private String sexNo;
    private String birthDay;

    public String getRoleId() {
        return roleId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getSexNo() {
        return sexNo;
    }

    public String getBirthDay() {
        return birthDay;
    }
}
