/*
 * Mutable pair of a name and a list of names, filled on the client through setters, not read from
 * a reply.
 */
package com.fenlerix.firstaid.bean;

import java.util.List;

/**
 * 等级管理列表项：一个等级名称及该等级的管理员姓名
 */
public class LevelManaBean {

    private String name;
    /**
     * null until setNameList is called. The list passed in is stored as given, so later changes to
     * it show through here.
     */
    private List<String> nameList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }
}
