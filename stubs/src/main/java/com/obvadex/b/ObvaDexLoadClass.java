// Stand-in for the ObvaDex ad SDK: the plugin loader. The plugin class comes from the app's own
// class path (no dex file is loaded); metaName makes its name com.obvadex.b.ObvaDexMainSDK.
package com.obvadex.b;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ObvaDexLoadClass {
    protected String metaName = "obvadex.b";

    /** 已加载的插件对象，按名字存 */
    public static final Map<String, Object> loaded = new HashMap<>();

    public Object loadDexClass(Context context, String className, String name, Class<?>[] paramTypes, Object... args) {
        try {
            Class<?> clazz = Class.forName(className, true, context.getClassLoader());
            Object obj = clazz.getConstructor(paramTypes).newInstance(args);
            loaded.put(name, obj);
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
