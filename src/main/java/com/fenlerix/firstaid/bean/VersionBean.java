/*
 * Holds a version check response: code and msg, plus data with a numeric version code, a path
 * string and a description.
 */
package com.fenlerix.firstaid.bean;

public class VersionBean {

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

        /**
         * Primitive int, so a missing versionCode reads as 0 rather than null when it is compared.
         */
        private int versionCode;
        private String versionPath;
        private String versionDesc;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionPath() {
            return versionPath;
        }

        public String getVersionDesc() {
            return versionDesc;
        }
    }
}
