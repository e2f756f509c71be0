// Stand-in for the ad service library (OAID helper): the OAID is a random id made once per
// install and kept in prefs, put into GlobalParams.oaid.
package com.example.ad_service_lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DnOaidHelper {
    public static void getDeviceIds(Context context) {
        SharedPreferences sp = context.getSharedPreferences("dn_oaid", Context.MODE_PRIVATE);
        String oaid = sp.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            sp.edit().putString("oaid", oaid).apply();
        }
        GlobalParams.oaid = oaid;
    }
}
