/*
 * Collects request parameters in two forms: string fields, readable as a plain map or as
 * text/plain multipart bodies, and file parts held as multipart/form-data bodies. getRequestParams
 * builds a new instance preloaded with common fields from shared preferences and saves the request
 * time there. Callers then add their own fields and read them back through getStringParams or
 * getMultipartParams.
 */
package com.alnedex.cfdr.base;

import com.alnedex.lib_utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CommonRequestParams {

    /**
     * Replaced by each getRequestParams call, so it only holds the most recent instance.
     */
    private static CommonRequestParams commonRequestParams;
    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
    private static final MediaType MEDIA_TYPE_DATA = MediaType.parse("multipart/form-data");

    /**
     * Holds the raw file lists; getMultipartParams reads requestBodyMap, not this map.
     */
    private HashMap<String, List<File>> fileParamMap;
    private HashMap<String, String> stringParamMap;
    private HashMap<String, RequestBody> requestBodyMap;

    public CommonRequestParams() {
        this.fileParamMap = new HashMap<>();
        this.stringParamMap = new HashMap<>();
        this.requestBodyMap = new HashMap<>();
    }

    /**
     * 上传一组文件
     */
    public void putParams(String key, List<File> files) {
        fileParamMap.put(key, files);
        // 每个文件一个part，和单个文件的做法一样
        for (File file : files) {
            putParams(key, file);
        }
    }

    public void putParams(String key, File file) {
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_DATA, file);
        // The key is built so that wrapping it in name="..." yields name="img"; filename="a.jpg"
        // for key img and file a.jpg; two files with the same name under one key share one map
        // key, so the later replaces the earlier.
        requestBodyMap.put(key + "\"; filename=\"" + file.getName(), fileBody);
    }

    /**
     * 上传普通字符串类型的参数
     */
    public void putParams(String key, String value) {
        stringParamMap.put(key, value);
    }

    /**
     * 获取普通字符串类型的参数
     */
    public HashMap<String, String> getStringParams() {
        // Each call also saves the fields as JSON under requsetJson in shared preferences; the map
        // itself is returned, so changes made to it reach this object.
        JSONObject jsonBaseJson = new JSONObject(stringParamMap);
        Utils.getSpUtils().put("requsetJson", jsonBaseJson.toString());
        return stringParamMap;
    }

    public HashMap<String, RequestBody> getMultipartParams() {
        // Copies every string field into requestBodyMap as a text/plain body; repeated calls write
        // the same keys again into the same map.
        if (!stringParamMap.isEmpty()) {
            for (Map.Entry<String, String> entry : stringParamMap.entrySet()) {
                RequestBody body = RequestBody.create(MEDIA_TYPE_TEXT, entry.getValue());
                requestBodyMap.put(entry.getKey(), body);
            }
        }
        return requestBodyMap;
    }

    /**
     * Always builds a new instance; a null uid or jwt becomes an empty string and a null channel
     * becomes default, and tm is the current time in milliseconds, also saved under requestTime.
     */
    public static CommonRequestParams getRequestParams() {
        commonRequestParams = new CommonRequestParams();
        String uid = Utils.getSpUtils().getString("uid");
        String tm = String.valueOf(System.currentTimeMillis());
        Utils.getSpUtils().put("requestTime", tm);
        String jwt = Utils.getSpUtils().getString("jwt");
        String channel = Utils.getSpUtils().getString("channelName");
        if (uid != null) {
            commonRequestParams.putParams("uid", uid);
        } else {
            commonRequestParams.putParams("uid", "");
        }
        if (channel != null) {
            commonRequestParams.putParams("channel", channel);
        } else {
            commonRequestParams.putParams("channel", "default");
        }
        commonRequestParams.putParams("package_name", "com.alnedex.cfdr");
        commonRequestParams.putParams("tm", tm);
        if (jwt != null) {
            commonRequestParams.putParams("jwt", jwt);
        } else {
            commonRequestParams.putParams("jwt", "");
        }
        return commonRequestParams;
    }
}
