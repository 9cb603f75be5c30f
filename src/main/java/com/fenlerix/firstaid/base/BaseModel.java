package com.fenlerix.firstaid.base;

/**
 * Describe: MVP 中 Model 的标记接口
 */
public interface BaseModel {
}
