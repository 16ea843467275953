/*
 * Keeps the logged-in state in SpUtils as JSON, and each getter reparses the stored login data, so
 * every change reads a LoginVO, edits it and saves it back whole. Being logged in simply means a
 * non-empty token; features, configs and user name live in the same record, while the saved user
 * name and password sit under a second key.
 */
package com.ly.tool.util;

import android.text.TextUtils;

import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.constants.SysConfigEnum;
import com.ly.tool.net.HttpUtils;
import com.ly.tool.net.common.vo.LoginVO;
import com.ly.tool.net.common.vo.UserFeatureVO;
import com.ly.tool.net.common.vo.UserPassword;

import java.util.List;
import java.util.Map;

/**
 * 账号与登录数据：登录数据(LoginVO，含特权和配置)和保存的账号密码都以JSON存在SpUtils中
 */
public class AccountUtil {

    private static final String KEY_LOGIN_DATA = "ACCOUNT_LOGIN_DATA";
    private static final String KEY_USER_PASSWORD = "ACCOUNT_USER_PASSWORD";

    /**
     * 保存的登录数据，从未保存时返回空的LoginVO
     */
    public static LoginVO getLoginData() {
        // An empty string marks "never saved", and a stored JSON null also parses to null, so
        // callers always get a LoginVO and never null.
        String json = (String) SpUtils.get(KEY_LOGIN_DATA, "");
        LoginVO loginVO = TextUtils.isEmpty(json) ? null : HttpUtils.GSON.fromJson(json, LoginVO.class);
        return loginVO == null ? new LoginVO() : loginVO;
    }

    public static void saveLoginData(LoginVO loginVO) {
        SpUtils.put(KEY_LOGIN_DATA, HttpUtils.GSON.toJson(loginVO));
    }

    /**
     * 保存的账号密码，从未保存时各项为空
     */
    public static UserPassword getUserPassword() {
        String json = (String) SpUtils.get(KEY_USER_PASSWORD, "");
        UserPassword userPassword = TextUtils.isEmpty(json) ? null : HttpUtils.GSON.fromJson(json, UserPassword.class);
        return userPassword == null ? new UserPassword() : userPassword;
    }

    public static void saveAccount(String userName, String password, boolean systemAutoLogin) {
        SpUtils.put(KEY_USER_PASSWORD, HttpUtils.GSON.toJson(new UserPassword(userName, password, systemAutoLogin)));
    }

    /**
     * 配置存在登录数据里，未登录时也保存
     */
    public static void saveConfigs(Map<String, String> configs) {
        // Read-modify-write keeps the token, user name and features already stored; only configs
        // is replaced.
        LoginVO loginVO = getLoginData();
        loginVO.setConfigs(configs);
        saveLoginData(loginVO);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getLoginData().getToken());
    }

    /**
     * 保存的特权中有该特权且仍有效
     */
    public static boolean hasFeature(FeatureEnum feature) {
        List<UserFeatureVO> features = getLoginData().getUserFeatures();
        if (features == null) {
            return false;
        }
        for (UserFeatureVO userFeature : features) {
            // Enum values compare by identity; an entry that matches but fails isValid is skipped
            // and the search goes on.
            if (userFeature.getFeature() == feature && userFeature.isValid()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPayHidden() {
        return getLoginData().getConfigBoolean("hidePay", false);
    }

    public static int getConfigInt(SysConfigEnum config) {
        return getLoginData().getConfigInt(config.getKey(), 0);
    }

    public static String getUserName() {
        return getLoginData().getUserName();
    }

    /**
     * 退出登录：清除登录数据中的token、用户名和特权，以及保存的账号密码；配置保留
     */
    public static void logout() {
        LoginVO loginVO = getLoginData();
        loginVO.setToken(null);
        loginVO.setUserName(null);
        loginVO.setUserFeatures(null);
        saveLoginData(loginVO);
        // Writing an empty string makes getUserPassword return a fresh empty UserPassword, the
        // same as never saved.
        SpUtils.put(KEY_USER_PASSWORD, "");
    }
}
