/*
 * Defines a tree of mutable holders: EquipDetailBean carries a code, a message and one DataBean.
 * DataBean links to an AidFacInfoBean, a FacFacCabAidBean (which nests its own AidFacInfoBean), a
 * UserInfoBean (which nests a UserRealNameBean) and a FacCabInfoBean. No class declares a
 * constructor, so every field starts as null until its setter runs. Setters store the given
 * reference without checks or conversion, and getters return that same reference, so nested
 * objects are shared with whoever holds them. No class overrides equals or hashCode, so two
 * instances with equal contents still compare unequal. Beyond storage, the only behaviour is the
 * toString overrides, which descend the tree by calling each nested bean's toString.
 */
package com.fenlerix.firstaid.bean;

/**
 * Outer envelope with no toString override, so printing it gives Object's default class-name@hash
 * text; the payload is only readable through getData().
 */
public class EquipDetailBean {

    /**
     * Boxed, so an unset code is null rather than 0. Unboxing it, as in getCode() == 0 or int c =
     * getCode(), throws NullPointerException while it is unset.
     */
    private Integer code;
    /**
     * Holds a reference to the DataBean, not a copy, so edits made through getData() change what
     * this object holds.
     */
    private DataBean data;
    private String msg;

    /**
     * Returns the stored Integer as is. Comparing two such results with == compares references,
     * which only matches reliably for values from -128 to 127 produced by autoboxing or
     * Integer.valueOf; equals compares the numbers for any value.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Accepts any value, including null or negatives; nothing here checks it against msg or data.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null until setData has been called, so a chain such as getData().getFacCabInfo()
     * needs a null check at each step.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the caller's object itself, so later changes the caller makes to that DataBean show
     * through this envelope.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Central record. It holds plain string fields whose names echo the nested objects: aidId
     * beside aidFacInfo, cadId beside facCabInfo, userId beside userInfo. The strings and the
     * objects are set independently, and nothing here keeps them consistent, so cadId need not
     * equal facCabInfo.getId().
     */
    public static class DataBean {

        private String id;
        private String aidId;
        /**
         * Typed as the sibling DataBean.AidFacInfoBean, not the identically named class nested in
         * FacFacCabAidBean. The two have the same fields but are unrelated types, so one cannot be
         * assigned to the other without copying field by field.
         */
        private AidFacInfoBean aidFacInfo;
        private String cabAidId;
        /**
         * FacFacCabAidBean carries its own cadId, aidId and aidFacInfo, so the same names appear
         * both here and inside it. Nothing ties the two sets together, and they may differ.
         */
        private FacFacCabAidBean facFacCabAid;
        private String userId;
        private UserInfoBean userInfo;
        private String backUserId;
        /**
         * Declared as Object, while userInfo above is a UserInfoBean. It accepts any value, and
         * its getter returns Object, so callers must cast; a wrong cast fails with
         * ClassCastException at run time.
         */
        private Object backUserInfo;
        private String cadId;
        /**
         * FacCabInfoBean has its own userInfo field typed as Object, distinct from the
         * UserInfoBean userInfo held in this class.
         */
        private FacCabInfoBean facCabInfo;
        /**
         * manner, backManner and status are boxed integers with no range checks. Any value,
         * including negatives or null, is stored and printed unchanged.
         */
        private Integer manner;
        private Integer backManner;
        private Integer status;
        /**
         * Also Object-typed; toString renders whatever is stored through that object's own
         * toString, or as null.
         */
        private Object dataRec;
        private String remark;
        private String picUrl;
        private String backPicUrl;
        /**
         * lendTime and backTime are unparsed strings. Any text, an empty string or null is
         * accepted, and no ordering between them is enforced.
         */
        private String lendTime;
        private String backTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAidId() {
            return aidId;
        }

        public void setAidId(String aidId) {
            this.aidId = aidId;
        }

        /**
         * Returns the live nested object; changing it through this reference changes what this
         * DataBean later returns and prints.
         */
        public AidFacInfoBean getAidFacInfo() {
            return aidFacInfo;
        }

        public void setAidFacInfo(AidFacInfoBean aidFacInfo) {
            this.aidFacInfo = aidFacInfo;
        }

        public String getCabAidId() {
            return cabAidId;
        }

        public void setCabAidId(String cabAidId) {
            this.cabAidId = cabAidId;
        }

        /**
         * Returns the nested FacFacCabAidBean, whose getAidFacInfo() yields the inner
         * FacFacCabAidBean.AidFacInfoBean type, not the one returned by this class's
         * getAidFacInfo().
         */
        public FacFacCabAidBean getFacFacCabAid() {
            return facFacCabAid;
        }

        public void setFacFacCabAid(FacFacCabAidBean facFacCabAid) {
            this.facFacCabAid = facFacCabAid;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getBackUserId() {
            return backUserId;
        }

        public void setBackUserId(String backUserId) {
            this.backUserId = backUserId;
        }

        /**
         * Returns Object, unlike getUserInfo(), so reading fields from it needs a cast to whatever
         * type was stored.
         */
        public Object getBackUserInfo() {
            return backUserInfo;
        }

        public void setBackUserInfo(Object backUserInfo) {
            this.backUserInfo = backUserInfo;
        }

        public String getCadId() {
            return cadId;
        }

        public void setCadId(String cadId) {
            this.cadId = cadId;
        }

        public FacCabInfoBean getFacCabInfo() {
            return facCabInfo;
        }

        public void setFacCabInfo(FacCabInfoBean facCabInfo) {
            this.facCabInfo = facCabInfo;
        }

        public Integer getManner() {
            return manner;
        }

        public void setManner(Integer manner) {
            this.manner = manner;
        }

        public Integer getBackManner() {
            return backManner;
        }

        public void setBackManner(Integer backManner) {
            this.backManner = backManner;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Object getDataRec() {
            return dataRec;
        }

        public void setDataRec(Object dataRec) {
            this.dataRec = dataRec;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getBackPicUrl() {
            return backPicUrl;
        }

        public void setBackPicUrl(String backPicUrl) {
            this.backPicUrl = backPicUrl;
        }

        public String getLendTime() {
            return lendTime;
        }

        public void setLendTime(String lendTime) {
            this.lendTime = lendTime;
        }

        public String getBackTime() {
            return backTime;
        }

        public void setBackTime(String backTime) {
            this.backTime = backTime;
        }

        /**
         * Builds one line listing all twenty fields in declaration order. String fields are
         * wrapped in single quotes, so a null String prints as id='null', while a null Integer,
         * Object or nested bean prints as bare null. Each nested bean contributes its own
         * toString, so the text nests, e.g. aidFacInfo=AidFacInfoBean{id='7', ...}. The userInfo
         * part in turn ends with UserRealNameBean's default Object form, because that class has no
         * override.
         */
        @Override
        public String toString() {
            // String concatenation passes each operand through String.valueOf, which is why null
            // fields need no guard here. Numbers appear unquoted, so status=1 versus remark='1'
            // shows which fields are strings.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", aidId='" + aidId + '\'' +
                    ", aidFacInfo=" + aidFacInfo +
                    ", cabAidId='" + cabAidId + '\'' +
                    ", facFacCabAid=" + facFacCabAid +
                    ", userId='" + userId + '\'' +
                    ", userInfo=" + userInfo +
                    ", backUserId='" + backUserId + '\'' +
                    ", backUserInfo=" + backUserInfo +
                    ", cadId='" + cadId + '\'' +
                    ", facCabInfo=" + facCabInfo +
                    ", manner=" + manner +
                    ", backManner=" + backManner +
                    ", status=" + status +
                    ", dataRec=" + dataRec +
                    ", remark='" + remark + '\'' +
                    ", picUrl='" + picUrl + '\'' +
                    ", backPicUrl='" + backPicUrl + '\'' +
                    ", lendTime='" + lendTime + '\'' +
                    ", backTime='" + backTime + '\'' +
                    '}';
        }

        /**
         * Flat record of nine fields with no nested beans, used by DataBean.aidFacInfo. A second
         * class with the same simple name and fields sits inside FacFacCabAidBean. Code outside
         * DataBean must therefore qualify the name, DataBean.AidFacInfoBean or
         * DataBean.FacFacCabAidBean.AidFacInfoBean, to pick one.
         */
        public static class AidFacInfoBean {

            private String id;
            private String aidNum;
            /**
             * facType and status are the only non-String fields here; both are boxed and may be
             * null.
             */
            private Integer facType;
            private String facName;
            private String facIamge;
            private String facIamgePc;
            private String deviceNum;
            private String remark;
            private Integer status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAidNum() {
                return aidNum;
            }

            public void setAidNum(String aidNum) {
                this.aidNum = aidNum;
            }

            public Integer getFacType() {
                return facType;
            }

            public void setFacType(Integer facType) {
                this.facType = facType;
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

            public String getFacIamgePc() {
                return facIamgePc;
            }

            public void setFacIamgePc(String facIamgePc) {
                this.facIamgePc = facIamgePc;
            }

            public String getDeviceNum() {
                return deviceNum;
            }

            public void setDeviceNum(String deviceNum) {
                this.deviceNum = deviceNum;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            /**
             * Uses the same quoting as DataBean.toString. With only id "5" and status 1 set, it
             * yields AidFacInfoBean{id='5', aidNum='null', facType=null, ..., status=1}.
             */
            @Override
            public String toString() {
                return "AidFacInfoBean{" +
                        "id='" + id + '\'' +
                        ", aidNum='" + aidNum + '\'' +
                        ", facType=" + facType +
                        ", facName='" + facName + '\'' +
                        ", facIamge='" + facIamge + '\'' +
                        ", facIamgePc='" + facIamgePc + '\'' +
                        ", deviceNum='" + deviceNum + '\'' +
                        ", remark='" + remark + '\'' +
                        ", status=" + status +
                        '}';
            }
        }

        /**
         * Holds integer fields (doorNum, sort, facStatus, isTimeout, status, lockNum), strings, an
         * Object outTime and an optional nested AidFacInfoBean. Inside this class, the simple name
         * AidFacInfoBean resolves to the member class declared below, which shadows
         * DataBean.AidFacInfoBean. So the aidFacInfo field and its accessors use the inner type.
         */
        public static class FacFacCabAidBean {

            private String id;
            private String cadId;
            private Integer doorNum;
            private Integer sort;
            private Integer facStatus;
            /**
             * An Integer rather than a Boolean; any number is stored, and no mapping to true or
             * false happens here.
             */
            private Integer isTimeout;
            /**
             * Object-typed, unlike the String time fields in DataBean, so it accepts any object
             * and callers must cast what the getter returns.
             */
            private Object outTime;
            private Integer status;
            private String deviceMacNum;
            private Integer lockNum;
            private String aidId;
            private AidFacInfoBean aidFacInfo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCadId() {
                return cadId;
            }

            public void setCadId(String cadId) {
                this.cadId = cadId;
            }

            public Integer getDoorNum() {
                return doorNum;
            }

            public void setDoorNum(Integer doorNum) {
                this.doorNum = doorNum;
            }

            public Integer getSort() {
                return sort;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public Integer getFacStatus() {
                return facStatus;
            }

            public void setFacStatus(Integer facStatus) {
                this.facStatus = facStatus;
            }

            public Integer getIsTimeout() {
                return isTimeout;
            }

            public void setIsTimeout(Integer isTimeout) {
                this.isTimeout = isTimeout;
            }

            public Object getOutTime() {
                return outTime;
            }

            public void setOutTime(Object outTime) {
                this.outTime = outTime;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public String getDeviceMacNum() {
                return deviceMacNum;
            }

            public void setDeviceMacNum(String deviceMacNum) {
                this.deviceMacNum = deviceMacNum;
            }

            public Integer getLockNum() {
                return lockNum;
            }

            public void setLockNum(Integer lockNum) {
                this.lockNum = lockNum;
            }

            public String getAidId() {
                return aidId;
            }

            public void setAidId(String aidId) {
                this.aidId = aidId;
            }

            /**
             * Returns the inner FacFacCabAidBean.AidFacInfoBean; assigning the result to a
             * DataBean.AidFacInfoBean variable does not compile.
             */
            public AidFacInfoBean getAidFacInfo() {
                return aidFacInfo;
            }

            public void setAidFacInfo(AidFacInfoBean aidFacInfo) {
                this.aidFacInfo = aidFacInfo;
            }

            /**
             * Prints the integer fields unquoted and appends the nested bean's text. That text
             * starts with AidFacInfoBean{, exactly like the sibling class, so the printed form
             * does not reveal which of the two types was stored.
             */
            @Override
            public String toString() {
                return "FacFacCabAidBean{" +
                        "id='" + id + '\'' +
                        ", cadId='" + cadId + '\'' +
                        ", doorNum=" + doorNum +
                        ", sort=" + sort +
                        ", facStatus=" + facStatus +
                        ", isTimeout=" + isTimeout +
                        ", outTime=" + outTime +
                        ", status=" + status +
                        ", deviceMacNum='" + deviceMacNum + '\'' +
                        ", lockNum=" + lockNum +
                        ", aidId='" + aidId + '\'' +
                        ", aidFacInfo=" + aidFacInfo +
                        '}';
            }

            /**
             * Field-for-field duplicate of DataBean.AidFacInfoBean, yet a distinct type. A change
             * to one class does not reach the other, so keeping them alike means editing both.
             */
            public static class AidFacInfoBean {

                private String id;
                private String aidNum;
                private Integer facType;
                private String facName;
                private String facIamge;
                private String facIamgePc;
                private String deviceNum;
                private String remark;
                private Integer status;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getAidNum() {
                    return aidNum;
                }

                public void setAidNum(String aidNum) {
                    this.aidNum = aidNum;
                }

                public Integer getFacType() {
                    return facType;
                }

                public void setFacType(Integer facType) {
                    this.facType = facType;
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

                public String getFacIamgePc() {
                    return facIamgePc;
                }

                public void setFacIamgePc(String facIamgePc) {
                    this.facIamgePc = facIamgePc;
                }

                public String getDeviceNum() {
                    return deviceNum;
                }

                public void setDeviceNum(String deviceNum) {
                    this.deviceNum = deviceNum;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }

                /**
                 * Same format as the sibling's toString, including the AidFacInfoBean{ prefix, so
                 * the two print identically for equal values.
                 */
                @Override
                public String toString() {
                    return "AidFacInfoBean{" +
                            "id='" + id + '\'' +
                            ", aidNum='" + aidNum + '\'' +
                            ", facType=" + facType +
                            ", facName='" + facName + '\'' +
                            ", facIamge='" + facIamge + '\'' +
                            ", facIamgePc='" + facIamgePc + '\'' +
                            ", deviceNum='" + deviceNum + '\'' +
                            ", remark='" + remark + '\'' +
                            ", status=" + status +
                            '}';
                }
            }
        }

        /**
         * Account record. Eleven fields (email, phoneMac, birthDay, address, bloodType, province,
         * city, area, town, platformName, diseaseRecs) are Object-typed, and the rest are String,
         * Integer or the nested UserRealNameBean. Its province, city, area and town are Objects,
         * whereas FacCabInfoBean declares fields with the same names as Strings.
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
            private Object birthDay;
            private String sexNo;
            private Object address;
            private String avatar;
            private Object bloodType;
            private Object province;
            private Object city;
            private Object area;
            private Object town;
            private Object platformName;
            private Integer status;
            /**
             * The only nested bean in this class; its type has no toString override.
             */
            private UserRealNameBean userRealName;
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

            public Object getBirthDay() {
                return birthDay;
            }

            public void setBirthDay(Object birthDay) {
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

            public Object getProvince() {
                return province;
            }

            public void setProvince(Object province) {
                this.province = province;
            }

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public Object getArea() {
                return area;
            }

            public void setArea(Object area) {
                this.area = area;
            }

            public Object getTown() {
                return town;
            }

            public void setTown(Object town) {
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
             * Returns the live nested object or null, so getUserRealName().getRealName() needs a
             * null check first.
             */
            public UserRealNameBean getUserRealName() {
                return userRealName;
            }

            public void setUserRealName(UserRealNameBean userRealName) {
                this.userRealName = userRealName;
            }

            public Object getDiseaseRecs() {
                return diseaseRecs;
            }

            public void setDiseaseRecs(Object diseaseRecs) {
                this.diseaseRecs = diseaseRecs;
            }

            /**
             * String fields are quoted, but Object fields are printed unquoted even when they hold
             * strings: an email stored as the String x prints as email=x, not email='x'.
             * userRealName prints in Object's default form: the package-qualified binary name
             * ending EquipDetailBean$DataBean$UserInfoBean$UserRealNameBean, an @ and a hex hash.
             * So its fields never appear here.
             */
            @Override
            public String toString() {
                return "UserInfoBean{" +
                        "id='" + id + '\'' +
                        ", loginNo='" + loginNo + '\'' +
                        ", userName='" + userName + '\'' +
                        ", telPhone='" + telPhone + '\'' +
                        ", email=" + email +
                        ", roleId='" + roleId + '\'' +
                        ", roleNo='" + roleNo + '\'' +
                        ", phoneMac=" + phoneMac +
                        ", birthDay=" + birthDay +
                        ", sexNo='" + sexNo + '\'' +
                        ", address=" + address +
                        ", avatar='" + avatar + '\'' +
                        ", bloodType=" + bloodType +
                        ", province=" + province +
                        ", city=" + city +
                        ", area=" + area +
                        ", town=" + town +
                        ", platformName=" + platformName +
                        ", status=" + status +
                        ", userRealName=" + userRealName +
                        ", diseaseRecs=" + diseaseRecs +
                        '}';
            }

            /**
             * Leaf record of six fields with only getters and setters; statusCard is the only
             * non-String field. Without toString or equals overrides, two instances holding the
             * same values print differently and compare unequal.
             */
            public static class UserRealNameBean {

                private String id;
                private String realName;
                private String idCardNum;
                private String cardFront;
                private String cardSide;
                private Integer statusCard;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public String getIdCardNum() {
                    return idCardNum;
                }

                public void setIdCardNum(String idCardNum) {
                    this.idCardNum = idCardNum;
                }

                public String getCardFront() {
                    return cardFront;
                }

                public void setCardFront(String cardFront) {
                    this.cardFront = cardFront;
                }

                public String getCardSide() {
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
            }
        }

        /**
         * Largest record here, with 42 fields: address, boxed Double longitude and latitude,
         * province/city/area/town strings, many strings and boxed integer flags, six door fields,
         * and several Object-typed fields. Nothing relates manUserId to the Object-typed userInfo
         * or to DataBean's UserInfoBean.
         */
        public static class FacCabInfoBean {

            private String id;
            private Integer cadType;
            private String address;
            /**
             * Boxed Double, so an absent coordinate is null rather than 0.0, and unboxing null in
             * arithmetic throws NullPointerException. Printing uses Double.toString, so 120.15
             * prints as 120.15 but ten million prints as 1.0E7.
             */
            private Double longitude;
            private Double latitude;
            private String province;
            private String city;
            private String area;
            private String town;
            private String serialNum;
            private Object macFacMin;
            private String iccid;
            private String macAndroid;
            private String cabName;
            private String cabPhone;
            private String manUserId;
            /**
             * Object here, not UserInfoBean as in DataBean, so the two userInfo fields are not
             * interchangeable without a cast.
             */
            private Object userInfo;
            private Integer errortate;
            private Integer facStatus;
            /**
             * isMonitoring, isHighFrequency and isIdentityCard are Integers, not booleans;
             * whatever number is stored comes back unchanged.
             */
            private Integer isMonitoring;
            private Integer isHighFrequency;
            private Integer isIdentityCard;
            private String showCabPhone;
            /**
             * lastLinkTime and lastHeartTime are unparsed strings, accepted in any format or as
             * null.
             */
            private String lastLinkTime;
            private String lastHeartTime;
            private Integer status;
            /**
             * Six separate fields rather than an array or list. Code that walks every door must
             * call getDoor1() through getDoor6() by name, and a seventh door would need a new
             * field, accessor pair and toString entry.
             */
            private Integer door1;
            private Integer door2;
            private Integer door3;
            private Integer door4;
            private Integer door5;
            private Integer door6;
            private Object monName;
            private String seriesNum;
            private String hkCore;
            private Object channelNumber;
            private Object netIp;
            private Object liveIp;
            private String imeiIp;
            private String imeiServerIp;
            private String imeiServerOutIp;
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
             * May return null when no value was set; unboxing into a double without a check throws
             * NullPointerException.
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
             * Returns Object; reading anything from it requires casting to whatever type was
             * stored.
             */
            public Object getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(Object userInfo) {
                this.userInfo = userInfo;
            }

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

            public Object getMonName() {
                return monName;
            }

            public void setMonName(Object monName) {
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

            public Object getChannelNumber() {
                return channelNumber;
            }

            public void setChannelNumber(Object channelNumber) {
                this.channelNumber = channelNumber;
            }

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
             * Lists every one of the 42 fields in declaration order, so a newly added field is
             * missing from the printed text unless it is also appended here.
             */
            @Override
            public String toString() {
                // Double coordinates and door values print unquoted. Object fields such as netIp
                // and channelNumber print through their own toString, and null values of any kind
                // print as null.
                return "FacCabInfoBean{" +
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
                        ", monName=" + monName +
                        ", seriesNum='" + seriesNum + '\'' +
                        ", hkCore='" + hkCore + '\'' +
                        ", channelNumber=" + channelNumber +
                        ", netIp=" + netIp +
                        ", liveIp=" + liveIp +
                        ", imeiIp='" + imeiIp + '\'' +
                        ", imeiServerIp='" + imeiServerIp + '\'' +
                        ", imeiServerOutIp='" + imeiServerOutIp + '\'' +
                        ", facVersion='" + facVersion + '\'' +
                        '}';
            }
        }
    }
}
