/*
 * Holds the server addresses, page size and TCP port, and maps a HostType code to its base URL.
 */
package com.fenlerix.firstaid.api;

/**
 * Describe:url 常量类
 */
public class ApiConstants {
    /**
     * The firstaid.host system property overrides the host, and NETEAST_HOST puts plain http in
     * front of it.
     */
    public static final String HOST = System.getProperty("firstaid.host", "www.service.example");
    public static final String NETEAST_HOST = "http://" + HOST;
    public static final String IMAGE_URL = "http://www.service.example/imgs/";
    public static final int size=10;
    public static final int TCP_PORT = 9003;

    /**
     * 根据不同的 type 获取不同的 BaseUrl
     *
     * @param type
     * @return baseurl
     */
    public static String getHost(int type) {
        // Any code without a case, such as GANK_GIRL_PHOTO, returns the empty string.
        String host = "";
        switch (type) {
            case HostType.NETEASE_NEWS_VIDEO:
                host = ApiConstants.NETEAST_HOST;
                break;
            case HostType.NEWS_DETAIL_HTML_PHOTO:
                host = "http://kaku.com/";
                break;
        }
        return host;
    }
}
