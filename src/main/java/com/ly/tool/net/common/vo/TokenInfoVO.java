/*
 * The token reply from getToken and tokenInfo: a bucket name, a data string and an optional Error.
 */
package com.ly.tool.net.common.vo;

public class TokenInfoVO {

    /**
     * Package-private, and its fields have no accessors, so code outside this package cannot read
     * code or message.
     */
    static class Error {
        String code;
        String message;
    }

    private String bucketName;
    private String data;
    private Error error;

    public String getBucketName() {
        return this.bucketName;
    }

    public String getData() {
        return this.data;
    }

    public Error getError() {
        return this.error;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
