/*
 * Small factories for org.json objects. The two-argument form builds a one-entry object whose
 * value gets a trailing newline.
 */
package com.info.phoneinfo.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Jsonutil {

    public static JSONObject jsons(String key, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            // For example, key "a" with content "b" yields {"a":"b\n"}.
            jsonObject.put(key, content + "\n");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return   jsonObject;
    }

    public static JSONObject jsons(){
        return new JSONObject();
    }
    public static JSONArray jsonsArray(){
        return new JSONArray();
    }
}
