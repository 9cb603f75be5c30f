package com.fenlerix.firstaid.base.commonutils;

/**
 * Describe: 格式校验
 */
public class FormatUtil {
    /**
     * 大陆手机号：1 开头，第二位 3~9，共 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }
}
