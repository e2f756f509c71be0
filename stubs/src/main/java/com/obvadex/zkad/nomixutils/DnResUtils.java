// Stand-in for the ZK ad SDK: looks up the host app's resources by name.
package com.obvadex.zkad.nomixutils;

import android.content.Context;

public class DnResUtils {
    public static int getLayout(String name, Context context) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(String name, Context context) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
