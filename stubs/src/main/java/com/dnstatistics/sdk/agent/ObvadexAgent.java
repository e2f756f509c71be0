// Stand-in for the dnstatistics analytics SDK: records events and the user in memory instead of
// sending them.
package com.dnstatistics.sdk.agent;

import android.content.Context;
import android.util.Log;

import com.dnstatistics.sdk.entity.SexEnums;

import java.util.ArrayList;
import java.util.List;

public class ObvadexAgent {
    private static final List<String> events = new ArrayList<>();
    public static String oaid;
    public static String userId;
    public static SexEnums sex;

    public static void setOaId(String oaid) {
        ObvadexAgent.oaid = oaid;
    }

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(eventId);
        if (ObvadexConfigure.logEnabled) {
            Log.d("ObvadexAgent", "event " + eventId + " channel " + ObvadexConfigure.channel);
        }
    }

    public static void setUserInfo(String name, String userId, SexEnums sex, int age) {
        ObvadexAgent.userId = userId;
        ObvadexAgent.sex = sex;
    }
}
