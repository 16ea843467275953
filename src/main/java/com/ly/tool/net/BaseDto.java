/*
 * Gathers app and device identity into public fields, filled once per instance at construction
 * from manifest metadata, PublicUtil lookups and android.os.Build, so every new instance carries
 * the current descriptors.
 */
package com.ly.tool.net;

import android.os.Build;

import com.ly.tool.util.PublicUtil;

public class BaseDto {
    /** "渠道包名" **/
    public String agencyChannel = PublicUtil.metadata("AGENCY_CHANNEL");

    /** "友盟包名" **/
    public String appMarket =  PublicUtil.metadata("UMENG_CHANNEL");

    /** "当前应用包名" **/
    public String appPackage = PublicUtil.getAppPackage();

    /** "当前应用名称" **/
    public String appName =  PublicUtil.getAppName();

    /** "当前应用版本号" **/
    public String appVersion = PublicUtil.getAppInfo().versionName;

    /** "当前应用版本Code" **/
    public int appVersionCode =  PublicUtil.getAppVersionCode();

    /** "当前设备名称" **/
    public String deviceName = Build.MODEL;

    /** "当前设备品牌名称" **/
    public String deviceBrand = Build.BRAND;

    /** "当前设备生产商名称" **/
    public String deviceManufacturer = Build.MANUFACTURER;

    /** "当前设备平台类型" **/
    public String devicePlatform = "ANDROID";

    /** "App唯一标识" **/
    public String application = "EYE_PROTECTION";
}
