/*
 * Decides whether features may be used without paying: an account with the EYE_PROTECTION feature
 * always may, others only within a configured free window.
 */
package com.ly.tool.ext

import com.ly.tool.constants.FeatureEnum
import com.ly.tool.constants.SysConfigEnum
import com.ly.tool.util.AccountUtil
import com.ly.tool.util.SpUtils

class FreeTrial {

    //是否可以使用免费时长
    companion object{

        /**
         * The window ends FREE_MINUTES after the stored USE_TIME. For example, 30 minutes is
         * 1,800,000 ms, so the default USE_TIME of 0 gives a window that ended long ago.
         */
        fun canUseFree(): Boolean {
            //先判断有没有护眼，有护眼燃随时可以使用了
            if (AccountUtil.hasFeature(FeatureEnum.EYE_PROTECTION)){
                return true
            }
            //没有护眼 先判断配置的允许的总免费时长（分钟），然后把这个时长转换成毫秒
            val configInt = AccountUtil.getConfigInt(SysConfigEnum.FREE_MINUTES) * 60 * 1000
            //有配置免费时长
            return if (configInt > 0){
                //获取系统当前时间
                val currentTimeMillis = System.currentTimeMillis()
                //从SP获取记录的时间
                val userTime = SpUtils.get("USE_TIME", 0L) as Long
                //当前时间大于最后截止时间 就没有免费时间 ，小于最后截止时间 就有
                userTime + configInt > currentTimeMillis
            }else{
                false
            }
        }
    }

}
