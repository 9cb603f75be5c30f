package com.fenlerix.firstaid.base;

/**
 * Describe: MVP 中 View 的公共接口；默认什么也不做，页面按需实现（VideoActivity 就没有实现）
 */
public interface BaseView {
    default void showLoading(String title) {
    }

    default void stopLoading() {
    }

    default void showErrorTip(String msg) {
    }
}
