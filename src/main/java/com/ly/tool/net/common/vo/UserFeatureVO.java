/*
 * Holds one feature granted to a user, with optional limits on remaining amount and on expiry
 * time, and turns them into a display string or a validity check. formatFeature and isValid read
 * the two limit flags the same way and compare expireTime against the current clock, so either
 * result can change between calls.
 */
package com.ly.tool.net.common.vo;

import android.annotation.SuppressLint;

import com.ly.tool.constants.FeatureEnum;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserFeatureVO {
    private FeatureEnum feature;
    private int           amount;

    private long         id;
    private String       application;
    private String       userName;

    private Timestamp expireTime;
    private Timestamp    createTime;
    private boolean limitAmount;

    /**
     * 有效期后过期
     */
    private boolean limitExpireTime;

    @SuppressLint("SimpleDateFormat")
    public String formatFeature() {
        StringBuilder stringBuilder = new StringBuilder();
        // feature must be set before this is called; a null feature throws here.
        stringBuilder.append(feature.getDesc());
        if (limitAmount) {
            stringBuilder.append(",  剩余数量：").append(amount);
        }
        if (limitExpireTime) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A null expireTime counts as expired, the same as in isValid.
            if (expireTime != null && expireTime.getTime() > System.currentTimeMillis())
                stringBuilder.append("[有效期至：").append(sdf.format(expireTime)).append("]");
            else
                stringBuilder.append("[已过期]");
        } else {
            stringBuilder.append("[永久有效]");
        }
        return stringBuilder.toString();
    }

    /**
     * 限制数量时须有剩余数量，限制时间时须尚未过期
     */
    public boolean isValid(){
        // The amount matters only when limitAmount is set; for example limitAmount false with
        // amount 0 still passes.
        if (limitAmount && amount <= 0)
            return false;
        if (limitExpireTime && (expireTime == null || expireTime.getTime() <= System.currentTimeMillis()))
            return false;
        return true;
	}
}
