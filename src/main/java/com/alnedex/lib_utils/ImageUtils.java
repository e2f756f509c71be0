/*
 * Builds JPEG file names from the current millisecond time and resolves a pictures directory,
 * preferring app-specific external storage and otherwise using an "images" folder under internal
 * files.
 */
package com.alnedex.lib_utils;

import android.os.Environment;

import java.io.File;

public class ImageUtils {

    /**
     * 用时间戳起名。
     */
    public static String getImageName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 图片保存目录（应用的外部图片目录，没有外部存储时用内部目录），以分隔符结尾。
     */
    public static String getSaveImagePath() {
        File dir = Utils.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, which selects the
        // internal folder.
        if (dir == null) {
            dir = new File(Utils.getContext().getFilesDir(), "images");
        }
        dir.mkdirs();
        // The trailing separator lets a caller append getImageName() directly.
        return dir.getAbsolutePath() + File.separator;
    }
}
