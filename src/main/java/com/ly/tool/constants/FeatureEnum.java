/*
 * Defines the one user privilege, EYE_PROTECTION, with a display label from getDesc.
 */
package com.ly.tool.constants;

/**
 * 用户特权，JSON里使用枚举常量名
 */
public enum FeatureEnum {
    EYE_PROTECTION("护眼");

    private final String desc;

    FeatureEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
