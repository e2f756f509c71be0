// Stand-in for the Umeng share SDK (WeChat login): the WeChat account is the profile in the
// settings file umeng_profile.properties; results arrive later on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    /** null 表示没有“微信客户端” */
    private Map<String, String> profile;

    private UMShareAPI() {
        try (InputStream in = UMShareAPI.class.getResourceAsStream("/umeng_profile.properties")) {
            if (in != null) {
                Properties props = new Properties();
                props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                profile = new HashMap<>();
                for (String key : props.stringPropertyNames()) {
                    profile.put(key, props.getProperty(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Here true only when umeng_profile.properties is on the class path, whereas Umeng checks
     * whether the WeChat app is installed on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return profile != null;
    }

    /**
     * Umeng opens WeChat for the user to authorise; here no screen is shown, and openid and
     * unionid come straight from the profile file.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> auth = new HashMap<>();
        auth.put("openid", profile.get("openid"));
        auth.put("unionid", profile.get("unionid"));
        complete(platform, ACTION_AUTHORIZE, auth, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, ACTION_GET_PROFILE, new HashMap<>(profile), listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, ACTION_DELETE, new HashMap<String, String>(), listener);
    }

    /** 结果已直接回调，这里无事可做 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void complete(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                                 final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, action, data));
    }
}
