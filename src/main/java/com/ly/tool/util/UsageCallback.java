/*
 * One-method callback: onSuccess takes nothing and returns nothing.
 */
package com.ly.tool.util;

/**
 * 权限已具备时的回调
 */
public interface UsageCallback {
    void onSuccess();
}
