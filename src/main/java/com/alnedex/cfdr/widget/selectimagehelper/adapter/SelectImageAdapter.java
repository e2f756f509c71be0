/*
 * Grid adapter for the album picker: each row shows a thumbnail through MyImageLoader and a
 * checkbox tied to the shared SelectImageActivity.mSelectedImgs. Rows are file names under
 * mDirPath, or full paths when mDirPath is null, and convert rebuilds the full path, so a
 * selection is always stored by full path. Checkbox taps and image taps go out through the two
 * listener interfaces.
 */
package com.alnedex.cfdr.widget.selectimagehelper.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseAdapterHelper;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseHolder;
import com.alnedex.cfdr.widget.selectimagehelper.SelectImageActivity;
import com.alnedex.cfdr.widget.selectimagehelper.imageloading.MyImageLoader;
import com.alnedex.lib_utils.ToastUtils;

import java.util.List;

/**
 * 图片网格：勾选框增删 SelectImageActivity.mSelectedImgs（完整路径，最多 maxCount 张），点图片预览
 */
public class SelectImageAdapter extends RcyBaseAdapterHelper<String> {
    private Context mContext;
    private MyImageLoader mImageLoader;
    private int maxCount;
    /**
     * 为 null 时条目是完整路径（全部图片），否则条目是这个目录下的文件名
     */
    private String mDirPath;
    private OnSelectImageListener mOnSelectImageListener;
    private OnClickImageListener mOnClickImageListener;

    public SelectImageAdapter(Context context, List<String> datas, MyImageLoader imageLoader, int layoutId, int maxCount) {
        super(layoutId, datas);
        this.mContext = context;
        this.mImageLoader = imageLoader;
        this.maxCount = maxCount;
    }

    public void showAll() {
        mDirPath = null;
    }

    /**
     * Does not refresh; rows already bound keep the path captured in their listeners until they
     * are bound again.
     */
    public void updateDirPaht(String dirPath) {
        mDirPath = dirPath;
    }

    @Override
    public void convert(final RcyBaseHolder holder, String item, int position) {
        final String imgPath = mDirPath == null ? item : mDirPath + "/" + item;
        mImageLoader.displayImage(imgPath, holder.getView(R.id.iv_image));
        final CheckBox checkBox = holder.getView(R.id.cb_select);
        // Checked state is read from the shared list on each bind, because otherwise a recycled
        // row would keep the previous row's state.
        checkBox.setChecked(SelectImageActivity.mSelectedImgs.contains(imgPath));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: a path that is already selected is removed; otherwise it is added only
                // while fewer than maxCount are chosen. E.g. with maxCount 3 and three chosen, a
                // fourth tap unchecks the box, shows the hint and skips the listener.
                if (SelectImageActivity.mSelectedImgs.contains(imgPath)) {
                    SelectImageActivity.mSelectedImgs.remove(imgPath);
                } else if (SelectImageActivity.mSelectedImgs.size() < maxCount) {
                    SelectImageActivity.mSelectedImgs.add(imgPath);
                } else {
                    checkBox.setChecked(false);
                    ToastUtils.showShortToast(mContext.getString(R.string.max_select_hint, "" + maxCount));
                    return;
                }
                boolean isSelected = SelectImageActivity.mSelectedImgs.contains(imgPath);
                // The box has already flipped itself on tap, so it is reset from the list to keep
                // the two in step.
                checkBox.setChecked(isSelected);
                if (mOnSelectImageListener != null) {
                    mOnSelectImageListener.selectImage(isSelected, SelectImageActivity.mSelectedImgs.size());
                }
            }
        });
        holder.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickImageListener != null) {
                    // Uses the holder's current position rather than the position it was bound at,
                    // so the index stays right after items move.
                    mOnClickImageListener.onClickImage(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnSelectImageListener(OnSelectImageListener onSelectImageListener) {
        this.mOnSelectImageListener = onSelectImageListener;
    }

    public void setOnClickImageListener(OnClickImageListener onClickImageListener) {
        this.mOnClickImageListener = onClickImageListener;
    }

    public interface OnSelectImageListener {
        void selectImage(boolean isSelected, int selectCount);
    }

    public interface OnClickImageListener {
        void onClickImage(View view, int position);
    }
}
