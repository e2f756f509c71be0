/*
 * A static facade over global singletons. It writes the extended user ID and OAID into DnGlobal,
 * and also forwards the OAID to ZkGlobal. It reads the SDK version and the reward verify request
 * ID as strings, where a null value becomes "null".
 */
package com.obvadex.core.main;

import com.obvadex.b.global.DnGlobal;
import com.obvadex.zkad.global.ZkGlobal;

public class DNSDK {


    public static void setExtendUserId(String extendUserId) {
        DnGlobal.getInstance().extendUserId = extendUserId;
    }

    /**
     * 设置全局OAID
     */
    public static void setGlobalOAID(String code) {
        DnGlobal.getInstance().oaid = code;
        ZkGlobal.getInstance().setGlobalOAID(code);
    }

    public static String getSDKVersion() {
        return DnGlobal.sdkVersion + "";
    }

    public String getRewardVideoVerify() {
        return DnGlobal.getInstance().rewardVerifyReqid + "";
    }


    private DNSDK() {
    }

    public static DNSDK getInstance() {
        return DNSDK.SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final DNSDK sInstance = new DNSDK();
    }
}
