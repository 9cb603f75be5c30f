/*
 * Envelope for summary data: boxed counts, a turnover string, an admin phone and a list of ArkBean
 * records. Every numeric field is a boxed Integer, so any of them may be null.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 首页数据（selectNum 统计范围：今日 / 本月 / 全部）
 */
public class MainBean {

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
         * Boxed, so displaying or adding these counts needs a null check first. For example,
         * unboxing a null cabNum throws a NullPointerException.
         */
        private Integer cabUseNum;
        private Integer cabNum;
        /**
         * A String, not a number, so it is shown as given. Any arithmetic on it needs explicit
         * parsing first.
         */
        private String turnover;
        private Integer orderNum;
        private Integer nextUserNum;
        private Integer taskNum;
        private String adminPhone;
        /**
         * Holds the same ArkBean type used by ArkManaBean, so items from either list can be
         * handled by the same code.
         */
        private List<ArkBean> facCabinets;

        public Integer getCabUseNum() {
            return cabUseNum;
        }

        public Integer getCabNum() {
            return cabNum;
        }

        public String getTurnover() {
            return turnover;
        }

        public Integer getOrderNum() {
            return orderNum;
        }

        public Integer getNextUserNum() {
            return nextUserNum;
        }

        public Integer getTaskNum() {
            return taskNum;
        }

        public String getAdminPhone() {
            return adminPhone;
        }

        public List<ArkBean> getFacCabinets() {
            return facCabinets;
        }
    }
}
