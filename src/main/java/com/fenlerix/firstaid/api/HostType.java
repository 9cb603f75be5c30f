/*
 * Integer codes that ApiConstants.getHost maps to base URLs; TYPE_COUNT equals the highest code.
 */
package com.fenlerix.firstaid.api;

public class HostType {
    public static final int NETEASE_NEWS_VIDEO = 0x01;
    public static final int GANK_GIRL_PHOTO = 0x02;
    public static final int NEWS_DETAIL_HTML_PHOTO = 0x03;
    public static final int TYPE_COUNT = 0x03;

}
