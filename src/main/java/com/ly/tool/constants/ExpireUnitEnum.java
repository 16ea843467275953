/*
 * Lists the validity-period units, each with a Chinese label that getDesc returns.
 */
package com.ly.tool.constants;

/**
 * 商品特权有效期单位
 */
public enum ExpireUnitEnum {
    DAY("天"), MONTH("月"), YEAR("年");

    private final String desc;

    ExpireUnitEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
