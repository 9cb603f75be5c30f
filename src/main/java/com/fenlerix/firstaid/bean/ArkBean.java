/*
 * Read-only record with an id, name, address, coordinates and an attached UserInfoBean. It serves
 * as the list element in ArkManaBean and MainBean. With no setters, the double coordinates stay
 * 0.0 unless set by reflection.
 */
package com.fenlerix.firstaid.bean;

/**
 * 柜机
 */
public class ArkBean {

    private String id;
    private String cabName;
    private String address;
    private double longitude;
    private double latitude;
    private UserInfoBean userInfo;

    public String getId() {
        return id;
    }

    public String getCabName() {
        return cabName;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
