// Stand-in for the ObvaDex suuid library: a device id made once per install and kept in prefs.
package com.obvadex.dnsuuid_lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DnObtainSuuidUtils {
    private static final DnObtainSuuidUtils instance = new DnObtainSuuidUtils();
    private String suuid;

    public static DnObtainSuuidUtils getInstance() {
        return instance;
    }

    /** 读出已存的 suuid，没有就生成一个存起来 */
    public void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("dn_suuid", Context.MODE_PRIVATE);
        suuid = sp.getString("suuid", null);
        if (suuid == null) {
            suuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("suuid", suuid).apply();
        }
    }

    public String obtainSuuid(Context context) {
        return suuid;
    }
}
