/*
 * Carries an integer code, a message and one DataBean record whose fields cover location, contact
 * numbers, status flags, six door values, network identifiers, a version string and a nested
 * UserInfoBean for the linked user. Every class here only stores and returns values through plain
 * getters and setters; nothing validates, converts or defaults them, so every boxed or Object
 * field stays null until its setter is called. DataBean's toString renders the whole record in one
 * line, including the nested user.
 */
package com.fenlerix.firstaid.bean;

/**
 * code, data and msg are independent fields with no rule linking them, so a reader of data must
 * handle null whatever code holds.
 */
public class VideoMessBean {

    /**
     * Boxed Integer: comparing two codes with == compares references, which only matches reliably
     * for small cached values such as 0 or 200; use equals, or unbox after a null check.
     */
    private Integer code;
    /**
     * The only nested record; getData returns the stored instance itself, so changes made through
     * it are seen by every holder of this object.
     */
    private DataBean data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and filled without an enclosing VideoMessBean
     * instance.
     */
    public static class DataBean {
        @Override
        public String toString() {
            // String fields are wrapped in single quotes and numeric or Object fields are not, so
            // an unset cabName prints as cabName='null' while an unset door1 prints as door1=null.
            // userInfo is appended through UserInfoBean's toString, which that class does not
            // override, so it shows a class name and hash rather than the user's fields.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", cadType=" + cadType +
                    ", address='" + address + '\'' +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", area='" + area + '\'' +
                    ", town='" + town + '\'' +
                    ", serialNum='" + serialNum + '\'' +
                    ", macFacMin=" + macFacMin +
                    ", iccid='" + iccid + '\'' +
                    ", macAndroid='" + macAndroid + '\'' +
                    ", cabName='" + cabName + '\'' +
                    ", cabPhone='" + cabPhone + '\'' +
                    ", manUserId='" + manUserId + '\'' +
                    ", userInfo=" + userInfo +
                    ", errortate=" + errortate +
                    ", facStatus=" + facStatus +
                    ", isMonitoring=" + isMonitoring +
                    ", isHighFrequency=" + isHighFrequency +
                    ", isIdentityCard=" + isIdentityCard +
                    ", showCabPhone='" + showCabPhone + '\'' +
                    ", lastLinkTime='" + lastLinkTime + '\'' +
                    ", lastHeartTime='" + lastHeartTime + '\'' +
                    ", status=" + status +
                    ", door1=" + door1 +
                    ", door2=" + door2 +
                    ", door3=" + door3 +
                    ", door4=" + door4 +
                    ", door5=" + door5 +
                    ", door6=" + door6 +
                    ", monName='" + monName + '\'' +
                    ", seriesNum='" + seriesNum + '\'' +
                    ", hkCore='" + hkCore + '\'' +
                    ", channelNumber='" + channelNumber + '\'' +
                    ", netIp=" + netIp +
                    ", liveIp=" + liveIp +
                    ", imeiIp='" + imeiIp + '\'' +
                    ", imeiServerIp='" + imeiServerIp + '\'' +
                    ", imeiServerOutIp='" + imeiServerOutIp + '\'' +
                    ", facVersion='" + facVersion + '\'' +
                    '}';
        }

        private String id;
        private Integer cadType;
        private String address;
        /**
         * Boxed Double coordinates: writing double lng = getLongitude() throws
         * NullPointerException when the value was never set, so check for null first.
         */
        private Double longitude;
        private Double latitude;
        private String province;
        private String city;
        private String area;
        private String town;
        private String serialNum;
        /**
         * Typed Object, so its setter accepts any value; reading it as text needs a type check or
         * String.valueOf, which turns null into the text null.
         */
        private Object macFacMin;
        private String iccid;
        private String macAndroid;
        private String cabName;
        private String cabPhone;
        private String manUserId;
        /**
         * Holds the nested user record; it stays null until setUserInfo is called, and DataBean
         * never creates one on its own.
         */
        private UserInfoBean userInfo;
        /**
         * These five flags are Integer rather than boolean, and nothing in this class attaches
         * meaning to their values; each may be null, so guard before unboxing.
         */
        private Integer errortate;
        private Integer facStatus;
        private Integer isMonitoring;
        private Integer isHighFrequency;
        private Integer isIdentityCard;
        /**
         * Kept separately from cabPhone; the two strings are set independently and nothing keeps
         * them in step.
         */
        private String showCabPhone;
        /**
         * Both times are plain strings with no parsing, so ordering them with compareTo is lexical
         * and only matches time order when every value has the same fixed-width format.
         */
        private String lastLinkTime;
        private String lastHeartTime;
        private Integer status;
        /**
         * Six separate fields rather than an array: code that needs every door must call six
         * getters, and adding a seventh door means a new field, a getter, a setter and a toString
         * entry.
         */
        private Integer door1;
        private Integer door2;
        private Integer door3;
        private Integer door4;
        private Integer door5;
        private Integer door6;
        private String monName;
        private String seriesNum;
        private String hkCore;
        private String channelNumber;
        /**
         * netIp and liveIp are typed Object while the three imei fields beside them are String, so
         * callers must cast or convert the first two before treating them as addresses.
         */
        private Object netIp;
        private Object liveIp;
        private String imeiIp;
        private String imeiServerIp;
        private String imeiServerOutIp;
        /**
         * Stored as text, so comparing versions with compareTo is character by character; for
         * example "10" sorts before "9" because '1' precedes '9'.
         */
        private String facVersion;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getCadType() {
            return cadType;
        }

        public void setCadType(Integer cadType) {
            this.cadType = cadType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the boxed value directly, which is null when no longitude was set.
         */
        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        /**
         * Returns whatever object was stored; the caller decides its type at runtime.
         */
        public Object getMacFacMin() {
            return macFacMin;
        }

        public void setMacFacMin(Object macFacMin) {
            this.macFacMin = macFacMin;
        }

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public String getMacAndroid() {
            return macAndroid;
        }

        public void setMacAndroid(String macAndroid) {
            this.macAndroid = macAndroid;
        }

        public String getCabName() {
            return cabName;
        }

        public void setCabName(String cabName) {
            this.cabName = cabName;
        }

        public String getCabPhone() {
            return cabPhone;
        }

        public void setCabPhone(String cabPhone) {
            this.cabPhone = cabPhone;
        }

        public String getManUserId() {
            return manUserId;
        }

        public void setManUserId(String manUserId) {
            this.manUserId = manUserId;
        }

        /**
         * Returns the stored reference, not a copy, so edits to the returned user change this
         * record too.
         */
        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Returns the flag as stored, possibly null; this class defines no meaning for its
         * numbers.
         */
        public Integer getErrortate() {
            return errortate;
        }

        public void setErrortate(Integer errortate) {
            this.errortate = errortate;
        }

        public Integer getFacStatus() {
            return facStatus;
        }

        public void setFacStatus(Integer facStatus) {
            this.facStatus = facStatus;
        }

        public Integer getIsMonitoring() {
            return isMonitoring;
        }

        public void setIsMonitoring(Integer isMonitoring) {
            this.isMonitoring = isMonitoring;
        }

        public Integer getIsHighFrequency() {
            return isHighFrequency;
        }

        public void setIsHighFrequency(Integer isHighFrequency) {
            this.isHighFrequency = isHighFrequency;
        }

        public Integer getIsIdentityCard() {
            return isIdentityCard;
        }

        public void setIsIdentityCard(Integer isIdentityCard) {
            this.isIdentityCard = isIdentityCard;
        }

        public String getShowCabPhone() {
            return showCabPhone;
        }

        public void setShowCabPhone(String showCabPhone) {
            this.showCabPhone = showCabPhone;
        }

        /**
         * Returns the raw string; any date handling belongs to the caller.
         */
        public String getLastLinkTime() {
            return lastLinkTime;
        }

        public void setLastLinkTime(String lastLinkTime) {
            this.lastLinkTime = lastLinkTime;
        }

        public String getLastHeartTime() {
            return lastHeartTime;
        }

        public void setLastHeartTime(String lastHeartTime) {
            this.lastHeartTime = lastHeartTime;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Each door getter returns a boxed Integer that is null when that door was never set.
         */
        public Integer getDoor1() {
            return door1;
        }

        public void setDoor1(Integer door1) {
            this.door1 = door1;
        }

        public Integer getDoor2() {
            return door2;
        }

        public void setDoor2(Integer door2) {
            this.door2 = door2;
        }

        public Integer getDoor3() {
            return door3;
        }

        public void setDoor3(Integer door3) {
            this.door3 = door3;
        }

        public Integer getDoor4() {
            return door4;
        }

        public void setDoor4(Integer door4) {
            this.door4 = door4;
        }

        public Integer getDoor5() {
            return door5;
        }

        public void setDoor5(Integer door5) {
            this.door5 = door5;
        }

        public Integer getDoor6() {
            return door6;
        }

        public void setDoor6(Integer door6) {
            this.door6 = door6;
        }

        public String getMonName() {
            return monName;
        }

        public void setMonName(String monName) {
            this.monName = monName;
        }

        public String getSeriesNum() {
            return seriesNum;
        }

        public void setSeriesNum(String seriesNum) {
            this.seriesNum = seriesNum;
        }

        public String getHkCore() {
            return hkCore;
        }

        public void setHkCore(String hkCore) {
            this.hkCore = hkCore;
        }

        public String getChannelNumber() {
            return channelNumber;
        }

        public void setChannelNumber(String channelNumber) {
            this.channelNumber = channelNumber;
        }

        /**
         * Returns Object, so callers need instanceof or String.valueOf before using it as text.
         */
        public Object getNetIp() {
            return netIp;
        }

        public void setNetIp(Object netIp) {
            this.netIp = netIp;
        }

        public Object getLiveIp() {
            return liveIp;
        }

        public void setLiveIp(Object liveIp) {
            this.liveIp = liveIp;
        }

        public String getImeiIp() {
            return imeiIp;
        }

        public void setImeiIp(String imeiIp) {
            this.imeiIp = imeiIp;
        }

        public String getImeiServerIp() {
            return imeiServerIp;
        }

        public void setImeiServerIp(String imeiServerIp) {
            this.imeiServerIp = imeiServerIp;
        }

        public String getImeiServerOutIp() {
            return imeiServerOutIp;
        }

        public void setImeiServerOutIp(String imeiServerOutIp) {
            this.imeiServerOutIp = imeiServerOutIp;
        }

        public String getFacVersion() {
            return facVersion;
        }

        public void setFacVersion(String facVersion) {
            this.facVersion = facVersion;
        }

        /**
         * Static nested inside DataBean and usable without an outer instance; seven of its fields,
         * from email to diseaseRecs, are typed Object and take any value.
         */
        public static class UserInfoBean {

            private String id;
            private String loginNo;
            private String userName;
            private String telPhone;
            private Object email;
            private String roleId;
            private String roleNo;
            private Object phoneMac;
            /**
             * Birth date kept as an unparsed string; no format is enforced.
             */
            private String birthDay;
            private String sexNo;
            private Object address;
            private String avatar;
            private Object bloodType;
            /**
             * These location fields are separate from DataBean's fields of the same names, and
             * nothing copies or compares one set against the other.
             */
            private String province;
            private String city;
            private String area;
            private String town;
            private Object platformName;
            /**
             * Boxed status; null when unset, so unboxing needs a null check.
             */
            private Integer status;
            /**
             * Typed Object rather than the UserRealName class in the same package, so reading it
             * as one needs a cast, which throws ClassCastException if another type was stored.
             */
            private Object userRealName;
            /**
             * Typed Object, so nothing here says whether it holds a list, a map or a single value.
             */
            private Object diseaseRecs;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLoginNo() {
                return loginNo;
            }

            public void setLoginNo(String loginNo) {
                this.loginNo = loginNo;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getTelPhone() {
                return telPhone;
            }

            public void setTelPhone(String telPhone) {
                this.telPhone = telPhone;
            }

            /**
             * Returns Object; use String.valueOf or a type check before treating it as text.
             */
            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public String getRoleId() {
                return roleId;
            }

            public void setRoleId(String roleId) {
                this.roleId = roleId;
            }

            public String getRoleNo() {
                return roleNo;
            }

            public void setRoleNo(String roleNo) {
                this.roleNo = roleNo;
            }

            public Object getPhoneMac() {
                return phoneMac;
            }

            public void setPhoneMac(Object phoneMac) {
                this.phoneMac = phoneMac;
            }

            public String getBirthDay() {
                return birthDay;
            }

            public void setBirthDay(String birthDay) {
                this.birthDay = birthDay;
            }

            public String getSexNo() {
                return sexNo;
            }

            public void setSexNo(String sexNo) {
                this.sexNo = sexNo;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public Object getBloodType() {
                return bloodType;
            }

            public void setBloodType(Object bloodType) {
                this.bloodType = bloodType;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getTown() {
                return town;
            }

            public void setTown(String town) {
                this.town = town;
            }

            public Object getPlatformName() {
                return platformName;
            }

            public void setPlatformName(Object platformName) {
                this.platformName = platformName;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            /**
             * Returns the stored object unchanged; the caller must cast it and handle null.
             */
            public Object getUserRealName() {
                return userRealName;
            }

            public void setUserRealName(Object userRealName) {
                this.userRealName = userRealName;
            }

            /**
             * Returns whatever was stored, possibly null; its shape is fixed only by what the
             * setter received.
             */
            public Object getDiseaseRecs() {
                return diseaseRecs;
            }

            /**
             * Stores the reference as given, with no copy and no type check.
             */
            public void setDiseaseRecs(Object diseaseRecs) {
                this.diseaseRecs = diseaseRecs;
            }
        }
    }
}
