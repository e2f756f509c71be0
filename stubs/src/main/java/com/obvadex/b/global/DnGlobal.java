// Stand-in for the ObvaDex ad SDK: its global settings.
package com.obvadex.b.global;

import com.obvadex.ad.config.SdkBuildInfo;

public class DnGlobal {
    public static boolean isTestEV;
    public static String sdkVersion = SdkBuildInfo.VERSION_NAME;

    private static final DnGlobal instance = new DnGlobal();

    public String extendUserId;
    public String oaid;
    /** 最近一次激励视频奖励验证的请求id */
    public String rewardVerifyReqid;

    public static DnGlobal getInstance() {
        return instance;
    }
}
