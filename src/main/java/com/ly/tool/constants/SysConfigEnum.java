/*
 * Ties each server setting to the string key getKey returns; FREE_MINUTES is the only entry.
 */
package com.ly.tool.constants;

/**
 * 服务端配置项，key为配置map中的键
 */
public enum SysConfigEnum {
    /** 允许免费使用的总时长（分钟） */
    FREE_MINUTES("free_minutes");

    private final String key;

    SysConfigEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
