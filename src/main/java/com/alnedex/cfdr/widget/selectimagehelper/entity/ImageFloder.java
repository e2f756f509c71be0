/*
 * Data holder for one image folder in the folder popup; isSelected is set by that popup on the
 * single entry that was tapped.
 */
package com.alnedex.cfdr.widget.selectimagehelper.entity;

/**
 * 图片文件夹：路径、封面（最新一张）、图片数、是否选中
 */
public class ImageFloder {
    private String dir;
    private String firstImagePath;
    private int count;
    private boolean isSelected;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    /**
     * 文件夹名：路径最后一段，如 "/sdcard/DCIM/Camera" 为 "Camera"
     */
    public String getName() {
        // With no slash the whole string comes back, since lastIndexOf gives -1 and substring
        // starts at 0; a trailing slash gives an empty name; dir must be non-null.
        return dir.substring(dir.lastIndexOf("/") + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
