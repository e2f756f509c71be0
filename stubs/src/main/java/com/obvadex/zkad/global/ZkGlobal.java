// Stand-in for the ZK ad SDK (direct ads): its global settings.
package com.obvadex.zkad.global;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class ZkGlobal {
    private static ZkGlobal instance;

    /** 下载目录 */
    public String downLoadPath = new File(System.getProperty("java.io.tmpdir"), "zkad_download").getPath();
    public Handler zkgLobalHandler = new Handler(Looper.getMainLooper());
    public String oaid;

    public static synchronized ZkGlobal getInstance() {
        if (instance == null) {
            instance = new ZkGlobal();
        }
        return instance;
    }

    public void setGlobalOAID(String oaid) {
        this.oaid = oaid;
    }
}
