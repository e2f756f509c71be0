// Stand-in for the ObvaDex ad SDK: names of its asset, folder and cached-config keys.
package com.obvadex.ad;

public class ConfigKeys {
    public static final String ASSET_DIR = "obvadex";
    public static final String ASSET_FILE_NAME = "obvadex_plugin.bin";
    public static final String SDK_DIR_NAME = "obvadex_sdk";
    public static final String CONFIG_FILE_NAME = "config.properties";
    public static final String KEY_PATH = "path";
    public static final String KEY_VERSION = "version";
    public static final String KEY_MD5 = "md5";
}
