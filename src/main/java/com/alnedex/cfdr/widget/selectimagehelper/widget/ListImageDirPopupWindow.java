/*
 * Popup listing image folders in a vertical RecyclerView built from the caller's list. Tapping a
 * row makes it the only selected entry, redraws the list and reports the folder through
 * OnImageDirSelected; any dismissal calls OnAnimationStartListener. Both listeners are optional
 * and may be set after construction, because the click and dismiss code reads the fields at the
 * moment it runs.
 */
package com.alnedex.cfdr.widget.selectimagehelper.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseAdapterHelper;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseHolder;
import com.alnedex.cfdr.widget.selectimagehelper.entity.ImageFloder;
import com.alnedex.cfdr.widget.selectimagehelper.imageloading.MyImageLoader;

import java.util.List;

/**
 * 文件夹列表弹窗：点一项时标记选中并回调；关闭时回调 animationStart
 */
public class ListImageDirPopupWindow extends PopupWindow {

    public View mContentView;
    private OnImageDirSelected mOnImageDirSelected;
    private OnAnimationStartListener mOnAnimationStart;

    public ListImageDirPopupWindow(View contentView, int width, int height, boolean focusable,
                                   final List<ImageFloder> datas, final MyImageLoader imageLoader) {
        super(contentView, width, height, focusable);
        mContentView = contentView;
        // 有背景时点外部才会关闭
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // The content view must contain rv_list_dir, or findViewById returns null and
        // setLayoutManager throws.
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list_dir);
        recyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        recyclerView.setAdapter(new RcyBaseAdapterHelper<ImageFloder>(R.layout.item_list_dir, datas) {
            @Override
            public void convert(RcyBaseHolder holder, final ImageFloder item, int position) {
                imageLoader.displayImage(item.getFirstImagePath(), holder.getView(R.id.iv_dir_image));
                holder.setText(R.id.tv_dir_name, item.getName());
                // The count text is set with its suffix even when the count is zero, and the next
                // line hides it in that case.
                holder.setText(R.id.tv_dir_count, item.getCount() + "张");
                // “全部图片”组没有数量
                holder.setVisible(R.id.tv_dir_count, item.getCount() > 0);
                holder.setVisible(R.id.iv_dir_selected, item.isSelected());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection is exclusive and by identity: every entry is cleared except
                        // this exact object, so an equal copy elsewhere in the list is not marked.
                        for (ImageFloder floder : datas) {
                            floder.setSelected(floder == item);
                        }
                        // Full refresh, because both the old and the new selected rows change and
                        // the old row's position isn't tracked.
                        notifyDataSetChanged();
                        if (mOnImageDirSelected != null) {
                            mOnImageDirSelected.selected(item);
                        }
                    }
                });
            }
        });
        setOnDismissListener(new OnDismissListener() {
            // Runs on every dismissal, whether from an outside touch or a call to dismiss.
            @Override
            public void onDismiss() {
                if (mOnAnimationStart != null) {
                    mOnAnimationStart.animationStart();
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected onImageDirSelected) {
        this.mOnImageDirSelected = onImageDirSelected;
    }

    public void setOnAnimationStart(OnAnimationStartListener onAnimationStart) {
        this.mOnAnimationStart = onAnimationStart;
    }

    public interface OnImageDirSelected {
        void selected(ImageFloder floder);
    }

    public interface OnAnimationStartListener {
        void animationStart();
    }
}
