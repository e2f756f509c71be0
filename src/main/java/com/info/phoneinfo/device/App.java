/*
 * Lists the installed apps that lack the system flag and renders each one's package name, label,
 * version and install times as one text line. The constructor stores its context in a static
 * field, so every instance uses the context from the most recent construction. toString depends on
 * getAllApps running first, because that call sets the pManager field that the later steps use.
 */
package com.info.phoneinfo.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class App {

    static String TAG = "APP";
    PackageManager pManager;
    public static Context context = null;

    public App(Context ctx){
        context = ctx;
    }

    @Override
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("App: ");
        List<PackageInfo> allApps = getAllApps(context);
        // Must follow getAllApps, since it reads this.pManager, which stays null until getAllApps
        // assigns it.
        getShareApps(context);
        final int max = allApps.size();
        for (int i = 0; i < max; i++) {
            PackageInfo pInfo = allApps.get(i);
            pManager.getApplicationIcon(pInfo.applicationInfo);
            String label = pManager.getApplicationLabel(pInfo.applicationInfo).toString();
            String pname = pInfo.applicationInfo.packageName;
            int vcode = pInfo.versionCode;
            String vname = pInfo.versionName;
            long updatetime = pInfo.lastUpdateTime;
            long install = pInfo.firstInstallTime;
            // Entries are appended with no separator between apps, giving for example "App:  name:
            // a, label: A, ... name: b, ...".
            sb.append(" name: "+ pname);
            sb.append(", label: "+ label);
            sb.append(", versionCode: "+ vcode);
            sb.append(", versionName: "+ vname);
            sb.append(", updateTime: "+ updatetime);
            sb.append(", firstInstallTime: "+ install);
        }
        return sb.toString();
    }

    public List<PackageInfo> getAllApps(Context context) {
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        // Kept in a field because toString and getShareApps reuse this manager instead of fetching
        // their own.
        pManager = context.getPackageManager();
        //get all apps
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        int max = paklist.size();
        for (int i = 0; i < max; i++) {
            PackageInfo pak = paklist.get(i);
            //if not System apps
            if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                apps.add(pak);
            }
        }
        return apps;
    }

    public HashMap<String, ResolveInfo> getShareApps(Context context) {
        HashMap<String, ResolveInfo> mApps = new HashMap<String, ResolveInfo>();

        Intent mIntent = new Intent();

        mIntent.setAction(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = this.pManager.queryIntentActivities(mIntent, 0);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            // Keyed by package name, so when one app has several launcher activities only the last
            // one in the list is kept.
            mApps.put(info.activityInfo.packageName, info);
        }

        return mApps;
    }
}
