/*
 * Thin static wrappers that pass events and user profile data straight to the ObvadexAgent
 * statistics SDK and add nothing of their own.
 */
package com.alnedex.cfdr.utils;

import android.content.Context;

import com.dnstatistics.sdk.agent.ObvadexAgent;
import com.dnstatistics.sdk.entity.SexEnums;

/**
 * 统计 SDK 的调用入口。
 */
public class ObvadexAgentUtils {

    /**
     * 自定义行为上报，eventId 如 "click_takecash"。
     */
    public static void customBehaviorReporting(Context context, String eventId) {
        ObvadexAgent.onEvent(context, eventId);
    }

    /**
     * 登录成功，记一次登录事件。
     */
    public static void setUserLogin(Context context) {
        // Sends the fixed event id user_login through the same onEvent call that custom reports
        // use.
        ObvadexAgent.onEvent(context, "user_login");
    }

    public static void setUserInformation(String userName, String userId, SexEnums sex, int age) {
        ObvadexAgent.setUserInfo(userName, userId, sex, age);
    }
}
