/*
 * Wraps one private SharedPreferences file named "chat" behind a lazily created shared instance.
 * It writes typed values synchronously and reads them back with fixed defaults. App.context must
 * be set before first use, because the constructor reads it.
 */
package com.info.phoneinfo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.info.phoneinfo.device.App;

public class SpUtils {

    private static SpUtils instance;
    private final SharedPreferences sp;

    public static SpUtils getInstance() {
        // The lock is taken only while instance is still null, and the inner check keeps two
        // racing callers from each building one.
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                }
            }
        }
        return instance;
    }

    public SpUtils() {
        sp = App.context.getSharedPreferences("chat", Context.MODE_PRIVATE);
    }

    public  void setValue(String key, Object values){
        SharedPreferences.Editor edit = sp.edit();
        if (values instanceof String){
            edit.putString(key, (String) values);
        }else if (values instanceof Integer){
            edit.putInt(key, (Integer) values);
        }else if (values instanceof Boolean){
            edit.putBoolean(key, (Boolean) values);
        }else if (values instanceof Float){
            edit.putFloat(key, (Float) values);
        }else if (values instanceof Long){
            edit.putLong(key, (Long) values);
        }
        // commit writes synchronously on the calling thread. It runs even when values matched no
        // branch, such as a Double or null, and then nothing is stored.
        edit.commit();
    }
    public String getString(String key){
        return sp.getString(key, "");
    }
    public int getInt(String key){
        return sp.getInt(key,0);
    }
    public Boolean getBoolean(String key){
        return sp.getBoolean(key,false);
    }
    public float getFloat(String key){
        return sp.getFloat(key,0);
    }
    public Long getLong(String key){
        return sp.getLong(key,0);
    }


    public  void remove(String key){
        sp.edit().remove(key).commit();
    }

}
