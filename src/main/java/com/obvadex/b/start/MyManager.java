/*
 * Starts the SDK. It sets the global test flag, then loads the ObvaDexMainSDK class, whose name is
 * built from the inherited metaName. The arguments are passed in the same order as the declared
 * parameter types: Context, boolean, String, String. init returns the manager itself so calls can
 * be chained.
 */
package com.obvadex.b.start;

import android.content.Context;

import com.obvadex.b.ObvaDexLoadClass;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.core.main.ObvaDexAdNative;

/**
 * 类描述 : 负责加载插件
 */
public class MyManager extends ObvaDexLoadClass implements ObvaDexAdManager {


    @Override
    public ObvaDexAdManager init(Context context, String appId, String appKey, boolean isTest) {
        if (isTest) {
            DnGlobal.isTestEV = true;
        } else {
            DnGlobal.isTestEV = false;
        }
        String clazz = "com." + metaName + ".ObvaDexMainSDK";
        loadDexClass(context, clazz, "ObvaDexMainSDK", new Class[]{Context.class, boolean.class, String.class, String.class}, context, isTest, appId, appKey);
        return this;
    }


    @Override
    public ObvaDexAdNative createObvaDexAdNative() {
        return new MyObvaDexAdNative();
    }




}
