/*
 * Serializable point whose fields are set only in the constructor and never changed by any method.
 */
package com.fenlerix.firstaid.bean;

import java.io.Serializable;

/**
 * 柜机位置（地图打点）
 */
public class LocationBean implements Serializable {

    private double longitude;
    private double latitude;

    /**
     * Longitude comes first, so swapping the two arguments silently swaps the axes.
     */
    public LocationBean(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
