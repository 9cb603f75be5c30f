/*
 * Holds the personal-centre response: a status code, a message and the user's details, each read
 * through a getter.
 */
package com.fenlerix.firstaid.bean;

/**
 * 个人中心：{code, msg, userInfo}
 */
public class PersonalBean {

    private Integer code;
    private String msg;
    private UserInfoBean userInfo;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
