/*
 * Manages the SDK's files on disk. It chooses a root directory, copies the bundled asset into a
 * subfolder named after a version number, and reads a properties config that describes a cached
 * file by path, version and MD5. getValidConfig is the entry point: it calls loadConfig and
 * accepts the result only if the version is newer than defaultVersion, the file exists and its MD5
 * matches. The hex and MD5 helpers support that check. The permission and free-space checks decide
 * between the files directory and the cache directory.
 */
package com.obvadex.ad.storage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.obvadex.ad.ConfigKeys;
import com.obvadex.ad.config.SdkBuildInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;
import java.util.UUID;

public class StorageUtils {
    /**
     * This is the baseline version: a cached config is accepted only when its version is strictly
     * greater. It is also the fallback when the config has no version key, and it is the folder
     * number that extractAssetFile writes into.
     */
    public static int defaultVersion = SdkBuildInfo.CONFIG_VERSION;
    /**
     * Lowercase digits, indexed by a 4-bit nibble value from 0 to 15.
     */
    public static char[] HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    /**
     * One instance is shared by every computeMd5 call, and digest() resets it after each hash. If
     * MD5 is unavailable, it stays null.
     */
    public static MessageDigest md5Digest;

    static {
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the config is invalid, the version is not newer, the file is missing, the
     * MD5 differs or hashing throws. For example, with defaultVersion 36, a cached version of 36
     * returns null, so only versions above the bundled one are used.
     */
    public static CacheInfo getValidConfig(Context context) {
        CacheInfo cacheInfo = loadConfig(context);
        if (!cacheInfo.isInvalid()) {
            File soFile = new File(cacheInfo.path);
            if (cacheInfo.version > defaultVersion && soFile.exists()) {
                try {
                    // computeMd5 rethrows I/O failures unchecked; the catch below handles them,
                    // and the method then returns null without deleting the file.
                    if (cacheInfo.md5.equals(StorageUtils.computeMd5(soFile))) {
                        return cacheInfo;
                    }
                    // A file whose hash does not match is removed, so the next call fails the
                    // exists() check instead of hashing it again.
                    soFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public static File ensureSdkDir(Context context) {
        File sdkRootDir = getSdkRootDir(context);
        if (!sdkRootDir.exists()) {
            sdkRootDir.mkdirs();
        }
        return sdkRootDir;
    }

    /**
     * 从assets中读取文件到缓存文件夹
     */
    public static File extractAssetFile(Context context) {
        // Copies the asset into <root>/<defaultVersion>/ASSET_FILE_NAME. It returns that File even
        // if the copy failed, or null if getVersionedFile itself threw.
        File file = null;
        try {
            file = getVersionedFile(context, defaultVersion);
            InputStream inputStream = context.getAssets().open(ConfigKeys.ASSET_DIR + "/" + ConfigKeys.ASSET_FILE_NAME);

            if (file.exists()) {
                // An existing copy is reused only if its byte length equals available() on the
                // asset stream; any difference deletes it and forces a fresh copy.
                if (file.length() != inputStream.available()) {
                    file.delete();
                }
            }

            if (!file.exists()) {
                // copyStream closes both streams. The else branch closes the input itself because
                // no copy takes place there.
                OutputStream cacheStream = new FileOutputStream(file);
                StorageUtils.copyStream(inputStream, cacheStream);
            } else {
                inputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Tests whether the directory is writable by creating and then removing a random UUID
     * subdirectory. Returns the absolute directory on success and null if mkdirs fails.
     */
    public static File createWritableDir(File csPathDir) {
        File result = null;
        // Create dir tmpDir
        File tmpDir = new File(csPathDir, UUID.randomUUID() + "");
        if (tmpDir.exists()) {
            tmpDir.delete();
        }
        if (tmpDir.mkdirs()) {
            // If creation was successful then delete dir tmpDir and set result
            tmpDir.delete();
            result = csPathDir.getAbsoluteFile();
        }
        return result;
    }

    public static File getStorageDir(Context context) {
        boolean internalFound = false;
        // The flag is set only by the external-storage write permission, even though the directory
        // chosen in that case is the app's files directory.
        if (context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            internalFound = true;
        }

        File resultDir = null;

        // Build path of dir in the app's own files folder (shared storage is open to other apps)
        if (internalFound) {
            String csPath = context.getFilesDir().getPath();
            resultDir = createWritableDir(new File(csPath));
            // hasEnoughSpace measures external storage, not the files directory. Less than 30 MB
            // free there falls back to the cache directory.
            if (resultDir != null && !hasEnoughSpace()) {
                resultDir = null;
            }
        }

        // Return cache directory
        if (resultDir == null) {
            resultDir = context.getCacheDir();
        }
        return resultDir;
    }

    /**
     * A missing config file is created empty, so a first run gives an empty path and MD5 and a
     * version of defaultVersion, which is invalid. A version that cannot be parsed leaves version
     * at 0, which is also invalid.
     */
    public static CacheInfo loadConfig(Context context) {
        CacheInfo cacheInfo = new CacheInfo();
        File configFile = new File(ensureSdkDir(context), ConfigKeys.CONFIG_FILE_NAME);
        Properties props = StorageUtils.loadProperties(configFile.getAbsolutePath());
        cacheInfo.path = props.getProperty(ConfigKeys.KEY_PATH, "");
        try {
            cacheInfo.version = Integer.valueOf(props.getProperty(ConfigKeys.KEY_VERSION, String.valueOf(defaultVersion)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        cacheInfo.md5 = props.getProperty(ConfigKeys.KEY_MD5, "");
        return cacheInfo;
    }

    public static String fileMd5(String path) {
        return computeMd5(new File(path));
    }

    /**
     * Maps the whole file read-only, hashes it and returns 32 lowercase hex characters. Checked
     * exceptions come back out unchecked through rethrow.
     */
    public static String computeMd5(File file) {
        try {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                FileChannel ch = fis.getChannel();
                MappedByteBuffer buf = ch.map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
                md5Digest.update(buf);
                return toHex(md5Digest.digest());
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static File getSdkRootDir(Context context) {
        // Only these two package names use getStorageDir, which may return the cache directory.
        // This branch does not create the folder; ensureSdkDir does.
        if (context.getPackageName().equals("com.renren.mobile.android") || context.getPackageName().contains("com.obvadex.firsthot")) {
            File storageDir = getStorageDir(context);
            return new File(storageDir, ConfigKeys.SDK_DIR_NAME);
        } else {
            File sdkDir = new File(context.getFilesDir().getAbsolutePath(), ConfigKeys.SDK_DIR_NAME);
            if (!sdkDir.exists()) {
                sdkDir.mkdirs();
            }
            return sdkDir;
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. It always closes the output and then the input,
     * prints errors from closing, and rethrows any other failure unchecked.
     */
    public static void copyStream(InputStream is, OutputStream os) {
        try {
            try {
                byte[] bytes = new byte[1024];
                int count = 0;
                while ((count = is.read(bytes)) != -1) {
                    os.write(bytes, 0, count);
                }
            } finally {
                try {
                    if (null != os) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (null != is) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static boolean hasEnoughSpace() {
        // 30 * 1024 * 1024 = 31,457,280 bytes, and the free space must be strictly greater than
        // that.
        return getAvailableSpace() > 30 * 1024 * 1024;    //30M
    }

    public static boolean isSdCardMounted() {
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static File getVersionedFile(Context context, int version) {
        // Version 36 gives <root>/36/ASSET_FILE_NAME. The folder is created here, but the file is
        // not.
        File dir = new File(getSdkRootDir(context), version + "");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, ConfigKeys.ASSET_FILE_NAME);
    }

    public static Properties loadProperties(String path) {
        return loadProperties(new File(path));
    }

    public static Properties loadProperties(File file) {
        Properties props = new Properties();
        try {
            // Creates a missing file and its parents so that loading yields an empty Properties
            // object instead of failing. Any error is printed, and whatever was loaded is
            // returned.
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            }
            readProperties(props, file);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return props;
    }

    public static void readProperties(Properties props, File configFile) {
        InputStream is = null;
        try {
            is = new FileInputStream(configFile);
            props.load(is);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String toHex(byte[] data) {
        return toHex(data, 0, data.length);
    }

    /**
     * Writes two characters per byte for data[start] through data[start + len - 1].
     */
    public static String toHex(byte[] data, int start, int len) {
        StringBuffer buf = new StringBuffer(len * 2);
        int end = start + len;
        for (int i = start; i < end; i++) {
            appendHexByte(data[i], buf);
        }
        return buf.toString();
    }

    public static void appendHexByte(byte b, StringBuffer buf) {
        // Masking before the shift keeps the index within 0 to 15 even though bytes are signed.
        // For example, (byte) 0xA5 gives 0xA0 >> 4 = 10, which is 'a', and a low nibble of 5, so
        // the result is "a5".
        int xb = b & 0xF0;
        xb = xb >> 4;
        char c0 = HEX_DIGITS[xb];
        char c1 = HEX_DIGITS[b & 0xF];
        buf.append(c0).append(c1);
    }

    public static boolean isAvailableAbove(long size) {
        return getAvailableSpace() > size;
    }

    /**
     * Free bytes on external storage, computed as availableBlocks * blockSize in long arithmetic.
     * Returns 0 when storage is not mounted or StatFs throws.
     */
    public static long getAvailableSpace() {
        if (isSdCardMounted()) {
            long blockSize = 1L;
            long availableBlocks = 0L;
            try {
                File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
                StatFs statFs = new StatFs(path.getPath());
                blockSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            return availableBlocks * blockSize;
        }
        return 0;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type lets callers write "throw rethrow(e)" so
        // the compiler treats that branch as finished.
        throw (T) thrown;
    }

    public static final class CacheInfo {
        public int version;
        public String md5;
        public String path;

        public boolean isInvalid() {
            // A config is invalid if its version is 0 or lower, or if its md5 or path is null or
            // empty.
            return version <= 0 || TextUtils.isEmpty(md5) || TextUtils.isEmpty(path);
        }
    }
}
