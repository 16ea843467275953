/*
 * Holds the login reply that AccountUtil stores as JSON, and reads typed values from its config
 * map, falling back to a default when a value is absent or unusable.
 */
package com.ly.tool.net.common.vo;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录返回的数据：用户名、token、特权列表和配置项
 */
@Getter
@Setter
public class LoginVO {
    private String userName;
    private String token;
    private List<UserFeatureVO> userFeatures;
    private Map<String, String> configs;

    /**
     * 配置项的值，没有该项时返回def
     */
    public String getConfig(String key, String def) {
        // A key mapped to null counts as absent, the same as a missing map.
        if (configs == null || configs.get(key) == null) {
            return def;
        }
        return configs.get(key);
    }

    /**
     * 配置项的整数值，没有或不是整数时返回def
     */
    public int getConfigInt(String key, int def) {
        String value = getConfig(key, null);
        if (value == null) {
            return def;
        }
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42, while "4.2" or "abc" fails to
            // parse and gives def.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * 配置项的布尔值（"true"不分大小写为真），没有该项时返回def
     */
    public boolean getConfigBoolean(String key, boolean def) {
        String value = getConfig(key, null);
        return value == null ? def : Boolean.parseBoolean(value.trim());
    }
}
