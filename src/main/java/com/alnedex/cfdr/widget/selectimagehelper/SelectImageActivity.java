/*
 * Hosts either SelectImageFragment for picking from the album or, when is_preview_image is set, a
 * PreviewImageFragment over the paths passed in DATA_KEY. Both fragments report back through the
 * listener methods here, which edit the static mSelectedImgs and rebuild the RESULT_OK intent.
 * onCreate clears that list first, so a new launch never inherits an earlier selection.
 */
package com.alnedex.cfdr.widget.selectimagehelper;

import android.content.Intent;
import android.os.Bundle;

import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.widget.selectimagehelper.fragment.PreviewImageFragment;
import com.alnedex.cfdr.widget.selectimagehelper.fragment.SelectImageFragment;
import com.alnedex.lib_uiframework.base.BaseActivity;

import java.util.ArrayList;

/**
 * 选图页：相册多选（可预览已选/点中的图片），或 is_preview_image 时预览并删除传入的图片。
 * 结果都放在 "DATA_KEY"：选中的图片，或删除后剩下的图片。
 */
public class SelectImageActivity extends BaseActivity implements SelectImageFragment.OnSelectImageFragmentClickListener,
        PreviewImageFragment.OnPreviewImageFragmentClickListener {

    /**
     * 已选图片的路径，两个 Fragment 共用；预览删除模式下是还没删的图片
     */
    public static ArrayList<String> mSelectedImgs = new ArrayList<>();

    private SelectImageFragment mSelectImageFragment;
    /**
     * From max_count, default 3, and passed to the fragments as the selection limit.
     */
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mSelectedImgs.clear();
        maxCount = intent.getIntExtra("max_count", 3);
        if (intent.getBooleanExtra("is_preview_image", false)) {
            ArrayList<String> datas = intent.getStringArrayListExtra("DATA_KEY");
            // DATA_KEY must be present in this mode, since addAll of a null list throws
            // NullPointerException.
            mSelectedImgs.addAll(datas);
            // 一张没删直接返回时也带回列表
            setResultData();
            PreviewImageFragment previewImageFragment = PreviewImageFragment.newInstance(datas, null,
                    intent.getIntExtra("curr_position", 0), true, maxCount,
                    intent.getBooleanExtra("if_local_image", false));
            previewImageFragment.setOnPreviewImageFragmentClickListener(this);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, previewImageFragment).commit();
        } else {
            mSelectImageFragment = SelectImageFragment.newInstance(maxCount);
            ((EstateApplicationLike) getApplication()).getAppComponent().inject(mSelectImageFragment);
            mSelectImageFragment.setOnFragmentClickListener(this);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mSelectImageFragment).commit();
        }
    }

    private void setResultData() {
        Intent data = new Intent();
        // Copies the list so later edits to the static field don't change an intent that is
        // already set as the result.
        data.putStringArrayListExtra("DATA_KEY", new ArrayList<>(mSelectedImgs));
        setResult(RESULT_OK, data);
    }

    @Override
    public void toCertain() {
        setResultData();
        finish();
    }

    /**
     * 预览盖在选图页上，返回键回到选图页
     */
    @Override
    public void toPreviewSelectedImage(ArrayList<String> imgDatas, int position, String catalogueName) {
        PreviewImageFragment previewImageFragment = PreviewImageFragment.newInstance(imgDatas, catalogueName,
                position, false, maxCount, true);
        previewImageFragment.setOnPreviewImageFragmentClickListener(this);
        // Hiding instead of replacing keeps the grid fragment and its views alive underneath the
        // preview.
        getSupportFragmentManager().beginTransaction().hide(mSelectImageFragment)
                .add(android.R.id.content, previewImageFragment).addToBackStack(null).commit();
    }

    @Override
    public void onImageSelectedStatusAlter(String imgPath) {
        // Works only in album mode; in preview-delete mode mSelectImageFragment is null.
        mSelectImageFragment.updateImageSelectedStatus(imgPath);
    }

    @Override
    public void onDelectImage(String imgPath) {
        // Removes only the first equal path, then rewrites the result right away, so leaving with
        // back still returns the shortened list.
        mSelectedImgs.remove(imgPath);
        setResultData();
    }

    @Override
    public void onPreviewConfirm() {
        toCertain();
    }
}
