/*
 * Holds the fields of a payment order result as plain strings, all null until set. Each setter
 * stores its value and returns the same instance, so a whole result can be filled in one chained
 * expression. Each getter returns the stored value unchanged. The class and its methods are final,
 * so none of this can be overridden.
 */
package com.ly.tool.net.common.bean;

/**
 * 微信支付结果
 */
public final class WxPayAppOrderResult {
    /**
     * These fields have no defaults and no checks, so an unset or empty value reaches the caller
     * exactly as stored.
     */
    private String appId;
    private String nonceStr;
    private String packageValue;
    private String partnerId;
    private String prepayId;
    private String sign;
    private String timeStamp;

    public final String getAppId() {
        return this.appId;
    }

    public final String getNonceStr() {
        return this.nonceStr;
    }

    public final String getPackageValue() {
        return this.packageValue;
    }

    public final String getPartnerId() {
        return this.partnerId;
    }

    public final String getPrepayId() {
        return this.prepayId;
    }

    public final String getSign() {
        return this.sign;
    }

    public final String getTimeStamp() {
        return this.timeStamp;
    }

    /**
     * Returning this lets calls chain, for example new
     * WxPayAppOrderResult().setAppId(a).setSign(s), with the later setters acting on the same
     * object.
     */
    public final WxPayAppOrderResult setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public final WxPayAppOrderResult setNonceStr(String nonceStr) {

        this.nonceStr = nonceStr;
        return this;
    }

    public final WxPayAppOrderResult setPackageValue(String packageValue) {

        this.packageValue = packageValue;
        return this;
    }

    public final WxPayAppOrderResult setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public final WxPayAppOrderResult setPrepayId(String prepayId) {
        this.prepayId = prepayId;
        return this;
    }

    public final WxPayAppOrderResult setSign(String sign) {

        this.sign = sign;
        return this;
    }

    public final WxPayAppOrderResult setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }
}
