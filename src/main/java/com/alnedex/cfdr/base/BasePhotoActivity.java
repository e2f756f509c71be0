/*
 * Gives subclasses a shared flow for getting images: a dialog picks between the camera and an
 * in-app picker, missing permissions are first sent to PermissionsApplyActivity, and
 * onActivityResult routes each returning request code to the next step. Camera and picker results
 * can pass through the system crop screen and then reach clipComplete; otherwise they go straight
 * to takePhotoComplete or selectImageComplete. mTaskPhotoImagePath carries the target file from
 * launching an activity to handling its result, and isClip and isTakePhoto decide which branch
 * runs. The launch methods use the activity field, so they only work after onCreate has run.
 */
package com.alnedex.cfdr.base;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.permissions.PermissionUtils;
import com.alnedex.cfdr.utils.permissions.PermissionsApplyActivity;
import com.alnedex.cfdr.utils.permissions.PermissionsInfoEntiy;
import com.alnedex.cfdr.widget.dialog.ActionSheetDialogBuilder;
import com.alnedex.cfdr.widget.selectimagehelper.SelectImageActivity;
import com.alnedex.lib_uiframework.base.BaseActivity;
import com.alnedex.lib_utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;

public abstract class BasePhotoActivity extends BaseActivity {
    /**
     * 拍照请求码
     */
    private final int TAKE_PHOTO_CODE = 2439;

    /**
     * 相册选取请求码
     */
    private final int SELECTED_IMAGE_CODE = 2440;

    /**
     * 图片裁剪请求码
     */
    private final int CLIP_CODE = 2441;

    /**
     * Request code for the preview screen opened by toPreviewImage; its result is handed to
     * delectDatas.
     */
    private final int IMAGE_PERVIEW_CODE = 2448;

    /**
     * 是否需要裁剪
     */
    private boolean isClip;

    /**
     * Same object as this, set in onCreate; it is null before that, so every launch method below
     * depends on onCreate having run.
     */
    private Activity activity;
    /**
     *  拍照的图片路径
     */
    private String mTaskPhotoImagePath;
    /**
     * 拍照选择框
     */
    private ActionSheetDialogBuilder mSelectedImageDialog;

    /**
     * 最大图片选择数量
     */
    private int maxCount = 3;

    /**
     * Remembers which dialog button was chosen, so that a granted permission result resumes either
     * the camera or the picker.
     */
    private boolean isTakePhoto;

    /**
     * Reused list of permissions still missing; it is cleared before each request so entries from
     * an earlier request don't carry over.
     */
    private ArrayList<PermissionsInfoEntiy> mPermissions;

    /**
     * 拍照，相机，弹窗，图片裁剪的回调
     */
    public abstract void clipComplete(String imagePath);
    /**
     * Receives the picker's paths when cropping is off.
     */
    public abstract void selectImageComplete(ArrayList<String> imagePaths);
    /**
     * Receives the list the preview screen returns under DATA_KEY.
     */
    public abstract void delectDatas(ArrayList<String> datas);
    /**
     * Receives the camera file path when cropping is off and the file is non-empty.
     */
    public abstract void takePhotoComplete(String imagePath);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 权限申请页的返回结果
        if(requestCode == PermissionsApplyActivity.REQUEST_CODE){
            // 权限申请成功
            if(resultCode == PermissionsApplyActivity.RESULT_GRANTED){
                // Resumes the flow that asked for permission; a denied result just ends here.
                if(isTakePhoto){
                    openTakePhotos();
                } else {
                    toSelectImage();
                }
            }
            // Returns so that a permission result never falls into the switch below.
            return;
        }
        switch (requestCode) {
            case TAKE_PHOTO_CODE:
                // The camera writes into the prepared file rather than returning the image;
                // File.length() gives 0 for a missing or empty file, which means nothing was
                // captured, so no callback runs.
                File file = new File(mTaskPhotoImagePath);
                if (file.length() != 0 && requestCode != 0) {
                    if(isClip){
                        // Crops in place: input and output are the same file, so the photo is
                        // overwritten by the cropped result.
                        openImageClipActivity(mTaskPhotoImagePath, mTaskPhotoImagePath);
                    } else {
                        takePhotoComplete(mTaskPhotoImagePath);
                    }
                } else {
                    return;
                }
                break;
            case SELECTED_IMAGE_CODE:
                if(data != null) {
                    ArrayList<String> values = data.getStringArrayListExtra("DATA_KEY");
                    if(isClip){
                        // A new file path is made for the crop output and kept in
                        // mTaskPhotoImagePath so the CLIP_CODE branch can read it; only the first
                        // picked image is cropped.
                        String imageName = ImageUtils.getImageName();
                        mTaskPhotoImagePath = ImageUtils.getSaveImagePath() + imageName;
                        openImageClipActivity(values.get(0), mTaskPhotoImagePath);
                    } else {
                        selectImageComplete(values);
                    }
                }
                break;
            case CLIP_CODE:
                File file1 = new File(mTaskPhotoImagePath);
                // Both a non-empty output file and a non-null data Intent are required before
                // clipComplete is called.
                if (file1.length() != 0 && data != null) {
                    clipComplete(mTaskPhotoImagePath);
                }else {
                    return;
                }
                break;
            case IMAGE_PERVIEW_CODE:
                ArrayList<String> values = data.getStringArrayListExtra("DATA_KEY");
                if(values != null){
                    delectDatas(values);
                }
                break;
        }
    }

    /**
     * Creates a fresh file name for each shot and records its full path before launching the
     * camera, because the result arrives only as that file on disk.
     */
    private void openTakePhotos(){
        // 拍照后保存图片的路径
        String mImageName = ImageUtils.getImageName();
        String saveImagePath = ImageUtils.getSaveImagePath();
        File mImageFile = new File(saveImagePath, mImageName);
        mTaskPhotoImagePath = saveImagePath + mImageName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上
            uri = FileProvider.getUriForFile(activity, getString(R.string.takephoto_file_provider),
                    mImageFile);
        } else {
            uri = Uri.fromFile(mImageFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, TAKE_PHOTO_CODE);
    }

    /**
     * Opens the in-app picker with maxCount as its limit; results come back under
     * SELECTED_IMAGE_CODE.
     */
    private void openSelectedImageActivity(){
        Intent intent = new Intent(activity, SelectImageActivity.class);
        intent.putExtra("max_count", maxCount);
        activity.startActivityForResult(intent, SELECTED_IMAGE_CODE);
    }

    /**
     * The cropped image is written to outPutPath instead of being returned as a bitmap, so
     * CLIP_CODE handling reads the file.
     */
    private void openImageClipActivity(String inPutPath, String outPutPath){
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The input goes through getImageContentUri; a file that is neither indexed nor present
        // gives a null uri.
        Uri uri = getImageContentUri(new File(inPutPath));
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); //标示为1:1的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);  //输出为300*300px的图片
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outPutPath)));
        intent.putExtra("return-data", false);//是否直接返回bitmap
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, CLIP_CODE);
    }

    /**
     * 转换 content:// uri
     */
    private Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath},
                null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no match, an existing file is registered as a new MediaStore row and the
            // inserted row's Uri is returned; a missing file gives null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Builds the action sheet once and reuses it; the buttons and listener are set again on each
     * call before showing.
     */
    protected void showSelectedImageDialog(){
        if (mSelectedImageDialog == null) {
            mSelectedImageDialog = new ActionSheetDialogBuilder(this);
        }
        mSelectedImageDialog.setButtons(R.string.take_a_picture, R.string.select_picture_from_gallery,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == ActionSheetDialogBuilder.BUTTON1) {//拍摄
                            // isTakePhoto is set after toTakePhotos returns; it is read only
                            // later, when the permission screen's result arrives.
                            toTakePhotos();
                            isTakePhoto = true;
                        } else if(i == ActionSheetDialogBuilder.BUTTON2){//从相册中选取
                            isTakePhoto = false;
                            toSelectImage();
                        }
                    }
                });
        mSelectedImageDialog.create().show();
    }

    protected void setClip(boolean isClip) {
        this.isClip = isClip;
    }

    protected boolean isClip() {
        return isClip;
    }

    /**
     * Sets the picker limit read by openSelectedImageActivity; the default is 3.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Only the storage permission is checked for picking; when it is missing and
     * isRequestPermissions() is true, the permission screen opens instead, and onActivityResult
     * reopens the picker after a grant.
     */
    protected void toSelectImage(){
        if(isRequestPermissions() && !PermissionUtils.hasSelfPermissions(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            if(mPermissions == null){
                mPermissions = new ArrayList<>();
            } else {
                mPermissions.clear();
            }
            PermissionsInfoEntiy permissionsInfoEntiy = new PermissionsInfoEntiy(Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, getString(R.string.request_permissions_write_external_storage_hint),
                    getString(R.string.request_permissions_write_external_storage_denied_hint));
            mPermissions.add(permissionsInfoEntiy);
            PermissionsApplyActivity.startPermissionsApplyActivity(activity, false, false, mPermissions);
        } else {
            openSelectedImageActivity();
        }
    }

    /**
     * Reuses SelectImageActivity in preview mode, starting at currPosition in values; the list it
     * returns reaches delectDatas.
     */
    protected void toPreviewImage(ArrayList<String> values, int currPosition, boolean ifLocalImage){
        Intent intent = new Intent(activity, SelectImageActivity.class);
        intent.putExtra("is_preview_image", true);
        intent.putExtra("DATA_KEY", values);
        intent.putExtra("if_local_image", ifLocalImage);
        intent.putExtra("curr_position", currPosition);
        startActivityForResult(intent, IMAGE_PERVIEW_CODE);
    }

    /**
     * Collects only the permissions still missing, camera then storage; with none missing, or when
     * isRequestPermissions() is false, the camera opens at once.
     */
    protected void toTakePhotos(){
        if(isRequestPermissions()){
            if(mPermissions == null){
                mPermissions = new ArrayList<>();
            } else {
                mPermissions.clear();
            }
            if(!PermissionUtils.hasSelfPermissions(activity, Manifest.permission.CAMERA)){
                PermissionsInfoEntiy permissionsInfoEntiy = new PermissionsInfoEntiy(Manifest.permission
                        .CAMERA, getString(R.string.request_permissions_camera_hint), getString(R
                        .string.request_permissions_camera_denied_hint));
                mPermissions.add(permissionsInfoEntiy);
            }
            if(!PermissionUtils.hasSelfPermissions(activity, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE)){
                PermissionsInfoEntiy permissionsInfoEntiy = new PermissionsInfoEntiy(Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, getString(R.string.request_permissions_write_external_storage_hint),
                        getString(R.string.request_permissions_write_external_storage_denied_hint));
                mPermissions.add(permissionsInfoEntiy);
            }
            if(mPermissions.size() > 0){
                PermissionsApplyActivity.startPermissionsApplyActivity(activity, false, false,
                        mPermissions);
            } else {
                openTakePhotos();
            }
        } else {
            openTakePhotos();
        }
    }

}
