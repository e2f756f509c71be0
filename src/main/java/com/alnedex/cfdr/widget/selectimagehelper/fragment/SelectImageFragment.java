/*
 * Lets the user pick images from the device, grouped by folder, up to the count passed to
 * newInstance. onCreateView starts a background thread that reads the media store newest first.
 * That thread fills the full-path list, the grid list and the folder list, which opens with a
 * combined entry, then posts to mHandler. On the main thread the handler then builds the grid, its
 * adapter and the folder popup, in that order. Choosing a folder in the popup refills the grid
 * list: full paths for the combined entry, bare file names for a real folder. Preview and confirm
 * are passed to OnSelectImageFragmentClickListener, and the host reports selection changes back
 * through updateImageSelectedStatus.
 */
package com.alnedex.cfdr.widget.selectimagehelper.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.imageloader.ImageLoaderUtil;
import com.alnedex.cfdr.widget.recyclerview.recyclerviewDecoration.DividerGridItemDecoration;
import com.alnedex.cfdr.widget.selectimagehelper.SelectImageActivity;
import com.alnedex.cfdr.widget.selectimagehelper.adapter.SelectImageAdapter;
import com.alnedex.cfdr.widget.selectimagehelper.entity.ImageFloder;
import com.alnedex.cfdr.widget.selectimagehelper.imageloading.MyImageLoader;
import com.alnedex.cfdr.widget.selectimagehelper.widget.DisableableCoordinatorLayout;
import com.alnedex.cfdr.widget.selectimagehelper.widget.ListImageDirPopupWindow;
import com.alnedex.lib_uiframework.base.BaseFragment;
import com.alnedex.lib_utils.DensityUtil;
import com.alnedex.lib_utils.ToastUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment is itself the listener for the folder popup, the adapter and its own buttons, so
 * every callback lands on this one instance and shares its fields.
 */
public class SelectImageFragment extends BaseFragment implements ListImageDirPopupWindow.OnImageDirSelected,
        ListImageDirPopupWindow.OnAnimationStartListener, SelectImageAdapter.OnSelectImageListener,
        SelectImageAdapter.OnClickImageListener, View.OnClickListener {

    /**
     * Dir value of the combined entry in the folder list. The code tells the combined view is
     * shown by comparing the catalogue text with this value minus its leading '/'.
     */
    private static final String SHOW_AII = "/图片";

    @BindView(R.id.bt_comfirm)
    Button btComfirm;            // 确认按钮
    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.tv_catalogue)
    TextView tvCatalogue;
    @BindView(R.id.iv_arrows)
    ImageView ivArrows;
    @BindView(R.id.rl_show_popup)
    RelativeLayout rlShowPopup;
    @BindView(R.id.bt_perview)
    Button btPerview;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.rl_transparent)
    RelativeLayout rlTransparent;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbarTitle;
    @BindView(R.id.rl_parent)
    DisableableCoordinatorLayout rlParent;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Built when the fragment is constructed, so it handles messages on that thread's looper. Its
     * only message is the scan-complete signal from LocateRunnable, and the views and adapter are
     * set up only after that signal.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The scan can end after the user has left; there is no screen to set up then.
            if (!isAdded()) {
                return;
            }
            initView();
            progressBar.setVisibility(View.GONE);
            setRecyclerViewData();
            initListDirPopupWindw();
        }
    };

    /**
     * Filled by SelectImageFragment_MembersInjector. The grid adapter and the folder popup each
     * wrap it in a MyImageLoader, so it must be set before the scan finishes.
     */
    @Inject
    ImageLoaderUtil imageLoaderUtil;
    /**
     * Used only during the scan to add each folder once, and set to null when the scan ends.
     */
    private ArrayList<String> mDirPaths; // 用于存放路径下的文件夹路径， 已去重
    /**
     * Every scanned image path, newest first. In the combined view it keeps the same order as
     * mImgDatas, so its indexes are grid positions.
     */
    private List<String> mAllImgDatas;
    /**
     * Popup data. Once any image with a parent folder is found, the first item is the combined
     * entry.
     */
    private List<ImageFloder> mImageFloders;    // 存放所有的封面数据
    /**
     * Folder shown in the grid. Its path is what turns the bare names in mImgDatas back into
     * files.
     */
    private File mImgDir;                     // 当前选择的文件夹路径
    /**
     * Grid data: full paths in the combined view, file names relative to mImgDir in a folder view.
     */
    private ArrayList<String> mImgDatas;                   // RecyclerView手机数据源
    private int maxCount;   // 图片最大选择数

    private RotateAnimation downRotateAnimation;  // 向下旋转
    private RotateAnimation upRotateAnimation;    // 向上旋转

    private GridLayoutManager mGridLayoutManager; // 网格布局
    private ListImageDirPopupWindow mListImageDirPopupWindow;   // 文件夹选择弹窗
    private Animation showPopupWidnowAnim;    // 显示popupwindow的动画

    private SelectImageAdapter selectImageAdapter;

    private int mScreenHeight;  // 屏幕的高度

    private OnSelectImageFragmentClickListener mOnFragmentClickListener;
    /**
     * Set when a selection detaches the list behavior, and cleared when setDefaultBehavior puts it
     * back, so that happens once per detach.
     */
    private boolean isUpdateRvBehavior;
    /**
     * Zero until the first selection made while the app bar is collapsed, then the measured bar
     * height.
     */
    private int appBarLayoutHeight;
    /**
     * True only while the app bar offset is exactly 0.
     */
    private boolean appBarLayoutIsExpanded;
    /**
     * Cached on first use by setRecyclerViewBehavior.
     */
    private CoordinatorLayout.LayoutParams ryViewLayoutParams;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (argument == null) {
            throw new RuntimeException("必须使用 SelectImageFragment.newInstance() 方法创建");
        }
        // A missing key falls back to 3.
        maxCount = argument.getInt("max_count", 3);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_image, null);
        ButterKnife.bind(this, view);
        // Read here because the folder popup is sized from it.
        mScreenHeight = DensityUtil.getScreenSize()[1];
        // Starts the scan. The view is returned at once and the grid stays empty until mHandler
        // gets the scan-complete message.
        locateImage();
        return view;
    }

    private void initView() {
        // Three columns, scrolling vertically.
        mGridLayoutManager = new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
        DividerGridItemDecoration divider = new DividerGridItemDecoration(mActivity);
        ryView.addItemDecoration(divider);
        ryView.setLayoutManager(mGridLayoutManager);
        btPerview.setOnClickListener(this);
        rlShowPopup.setOnClickListener(this);
        btComfirm.setOnClickListener(this);
        rlButtom.setOnClickListener(this);
        toolbarTitle.setText(R.string.select_image);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarLayoutIsExpanded = verticalOffset == 0;
            }
        });
        ryView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A fling restores the scrolling behavior that a selection may have removed.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    setDefaultBehavior();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        mGridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    // At rest with the first item fully in view, the list is shifted down by the
                    // app bar height. If that height was never measured, the offset is 0.
                    mGridLayoutManager.scrollToPositionWithOffset(0, appBarLayoutHeight);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    private void setRecyclerViewBehavior(AppBarLayout.ScrollingViewBehavior behavior) {
        // The layout params are looked up once and reused on later calls.
        if (ryViewLayoutParams == null) {
            ViewGroup.LayoutParams layoutParams = ryView.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                ryViewLayoutParams = (CoordinatorLayout.LayoutParams) layoutParams;
            }
        }
        ryViewLayoutParams.setBehavior(behavior);
    }

    // 列表弹出窗口选择文件夹item选中回调
    @Override
    public void selected(final ImageFloder floder) {
        // The popup is dismissed first, and the data swap waits 200 ms.
        mListImageDirPopupWindow.dismiss();
        // 延时更新数据
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String allImgsDirPath = floder.getDir();
                mImgDatas.clear();
                // 如果是全部模块，更新图片，否则更新图片路径
                if (allImgsDirPath.equals(SHOW_AII)) {
                    for (String url : mAllImgDatas) {
                        mImgDatas.add(url);
                    }
                    selectImageAdapter.showAll();
                } else {
                    // A real folder lists its files from disk and not from the media store, so the
                    // count here can differ from the scanned list.
                    mImgDir = new File(allImgsDirPath);
                    // list() returns null when the path is not a readable directory. The folder
                    // is then shown empty, the list above being cleared already.
                    if (mImgDir.list() == null) {
                        mListImageDirPopupWindow.dismiss();
                        tvCatalogue.setText(floder.getName());
                        selectImageAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Only bare file names are stored here. The adapter gets the folder path
                    // separately through updateDirPaht to rebuild full paths.
                    List<String> dirList = Arrays.asList(mImgDir.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            // Lower-cased first, so ".JPG" and ".PNG" files count too.
                            filename = filename.toLowerCase();
                            return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")
                                    || filename.endsWith(".JPEG");
                        }
                    }));
                    for (String string : dirList) {
                        mImgDatas.add(string);
                    }
                    selectImageAdapter.updateDirPaht(mImgDir.getAbsolutePath());
                    // 反转列表顺序
                    Collections.reverse(mImgDatas);
                }
                // This text is what onClickImage and updateImageSelectedStatus later read to tell
                // which mode the grid is in.
                tvCatalogue.setText(floder.getName());           // 更新TextView的目录名

                selectImageAdapter.notifyDataSetChanged();
                ryView.scrollToPosition(0);
                // Waits 100 ms for the new data to lay out. If the last item is fully visible,
                // nothing is left to scroll, and the parent stops passing scrolling on. For
                // example, 5 images in a 3-column grid that fit on screen end with index 4
                // visible, giving false.
                ryView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mGridLayoutManager.findLastCompletelyVisibleItemPosition() == mImgDatas.size() - 1) {
                            rlParent.setPassScrolling(false);
                        } else {
                            rlParent.setPassScrolling(true);
                        }
                    }
                }, 100);

            }
        }, 200);
    }

    // 开始执行popupwindow动画
    @Override
    public void animationStart() {
        // Hides the overlay shown at the end of the popup's entry animation, and turns the arrow
        // back from 180 to 0 degrees over 200 ms.
        rlTransparent.setVisibility(View.GONE);
        // 箭头旋转动画
        if (downRotateAnimation == null) {
            downRotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            downRotateAnimation.setDuration(200);
            downRotateAnimation.setFillAfter(true);    // 设置保持动画最后的状态
        }
        ivArrows.startAnimation(downRotateAnimation);

    }

    @Override
    public void selectImage(boolean isSelected, int selectCount) {
        updateHintText(selectCount);
        // The list's behavior is detached while the collapsed app bar expands, so the bar can
        // reappear without the behavior moving the grid. The flag makes the next fling, popup open
        // or preview click restore it, and the bar height is measured once for the scroll offset.
        if (!appBarLayoutIsExpanded) {
            setRecyclerViewBehavior(null);
            appBarLayout.setExpanded(true);
            isUpdateRvBehavior = true;
            if (appBarLayoutHeight == 0) {
                appBarLayoutHeight = appBarLayout.getMeasuredHeight();
            }
        }
    }

    private void setDefaultBehavior() {
        if (isUpdateRvBehavior) {
            isUpdateRvBehavior = false;
            setRecyclerViewBehavior(new AppBarLayout.ScrollingViewBehavior());
        }
    }

    /**
     * 根据所选的个数更新提示文字
     */
    private void updateHintText(int selectImgsSize) {
        // With 2 images selected and maxCount 3, confirm reads its label plus "(2/3)" and preview
        // its label plus "(2)". At 0 selected, confirm is disabled and preview is greyed.
        if (selectImgsSize > 0) {
            btComfirm.setEnabled(true);
            btComfirm.setText(getString(R.string.comfirm) + "(" + selectImgsSize + "/"
                    + maxCount + ")");
            btPerview.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            btPerview.setText(getString(R.string.preview) + "(" + selectImgsSize + ")");
        } else {
            btComfirm.setEnabled(false);
            btComfirm.setText(getString(R.string.comfirm));
            btPerview.setTextColor(ContextCompat.getColor(mActivity, R.color.text_grey));
            btPerview.setText(getString(R.string.preview));
        }
    }

    /**
     * 点击预览
     */
    @Override
    public void onClickImage(View view, int position) {
        if (mOnFragmentClickListener != null) {
            // In the combined view the grid entries are already full paths, so no folder is
            // passed. Otherwise the current folder's absolute path is passed so the listener can
            // resolve the bare names.
            if (tvCatalogue.getText().equals(SHOW_AII.substring(1))) {
                mOnFragmentClickListener.toPreviewSelectedImage(mImgDatas, position, null);
            } else {
                mOnFragmentClickListener.toPreviewSelectedImage(mImgDatas, position, mImgDir.getAbsolutePath());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_show_popup:
                setDefaultBehavior();
                showPopupWindow();
                break;
            case R.id.bt_perview:
                setDefaultBehavior();
                // Preview of the shared selection opens only when something is selected, starting
                // at index 0 with no folder path.
                if (mOnFragmentClickListener != null && SelectImageActivity.mSelectedImgs.size() > 0) {
                    mOnFragmentClickListener.toPreviewSelectedImage(SelectImageActivity.mSelectedImgs, 0, null);
                }
                break;
            case R.id.bt_comfirm:
                if (mOnFragmentClickListener != null) {
                    mOnFragmentClickListener.toCertain();
                }
                break;
            default:
                break;
        }
    }

    // 点击文件夹选择控件后出现popup
    private void showPopupWindow() {
        // 箭头旋转动画
        if (upRotateAnimation == null) {
            upRotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            upRotateAnimation.setFillAfter(true);   // 设置保持动画最后的状态
            upRotateAnimation.setDuration(200);
        }
        ivArrows.startAnimation(upRotateAnimation);

        // The arrow turns to 180 degrees, the popup slides in, and the overlay appears only when
        // that animation ends. Setting the listener again replaces the earlier one on the reused
        // animation.
        View mContentView = mListImageDirPopupWindow.mContentView;
        // popup动画设置
        if (showPopupWidnowAnim == null) {
            showPopupWidnowAnim = AnimationUtils.loadAnimation(mActivity, R.anim.anim_push_up_out);
        }
        showPopupWidnowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlTransparent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 获取底部控件的坐标
        int[] location = new int[2];
        rlButtom.getLocationOnScreen(location);
        // The popup is placed so its bottom edge meets the top of the bottom bar. With the bar at
        // y 1700 and a popup 1400 high, it opens at y 300.
        mListImageDirPopupWindow.showAtLocation(rlButtom, Gravity.NO_GRAVITY,
                location[0], location[1] - mListImageDirPopupWindow.getHeight());
        mContentView.startAnimation(showPopupWidnowAnim);
    }

    /**
     * 加载所有的图片
     */
    private void locateImage() {
        // Without mounted external storage, the method returns before creating the lists. No scan
        // runs, and mHandler never gets its message.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showShortToast("没有外部存储空间");
            return;
        }
        // 存放文件夹数据集合
        mImageFloders = new ArrayList<ImageFloder>();
        mDirPaths = new ArrayList<String>();
        // 存放当前文件夹下所有数据集合
        mImgDatas = new ArrayList<String>();
        // 存放全部文件数据集合
        mAllImgDatas = new ArrayList<String>();

        new Thread(new LocateRunnable()).start();
    }

    // 初始化展示文件夹的popupWindw
    private void initListDirPopupWindw() {     // 屏幕高度的0.7
        // The height is 70% of the screen: a 2000 px screen gives a 1400 px popup. The popup needs
        // mImageFloders, so it is built only after the scan.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_dir, null);
        mListImageDirPopupWindow = new ListImageDirPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (mScreenHeight * 0.7), true, mImageFloders, new MyImageLoader(imageLoaderUtil));
        mListImageDirPopupWindow.setOnImageDirSelected(this);  // 回调选择文件夹界面监听
        mListImageDirPopupWindow.setOnAnimationStart(this);    // 回调动画开始监听
    }

    /**
     * 添加数据给recyclerView
     */
    private void setRecyclerViewData() {
        // With no images, no adapter is created and the grid stays empty.
        if (mImgDatas.isEmpty()) {
            ToastUtils.showShortToast("没有找到任何图片");
            return;
        }
        selectImageAdapter = new SelectImageAdapter(mActivity, mImgDatas, new MyImageLoader(imageLoaderUtil),
                R.layout.item_select_image, maxCount);
        selectImageAdapter.setOnClickImageListener(this);
        selectImageAdapter.setOnSelectImageListener(this);
        ryView.setAdapter(selectImageAdapter);

    }

    /**
     * 扫描手机中的图片并按文件夹分组
     */
    class LocateRunnable implements Runnable {

        @Override
        public void run() {
            // Runs off the main thread and writes the fragment's lists directly. They are read
            // only after the message at the end, so the main thread sees them complete.
            ContentResolver mContentResolver = mActivity.getContentResolver();
            // 只查询jpeg和png的图片
            Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " +
                            MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png", "image/jpeg", "image/JPEG"}, MediaStore.Images.Media.DATE_ADDED + " DESC");

            String firstImagePath = null;
            // Rows arrive newest first, so the first path seen in each folder becomes that
            // folder's cover.
            while (mCursor.moveToNext()) {
                // 获取图片的路径
                String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (firstImagePath == null) {
                    firstImagePath = path;
                }
                // 获取该图片的父路径名
                File parentFile = new File(path).getParentFile();
                // A path with no parent folder is left out of every list.
                if (parentFile == null) {
                    continue;
                }
                String dirPath = parentFile.getAbsolutePath();

                mImgDatas.add(path);
                mAllImgDatas.add(path);
                // 避免多次扫描同一路径
                if (mDirPaths.contains(dirPath)) {
                    continue;
                } else {
                    mDirPaths.add(dirPath);
                    // On the first new folder, the combined entry goes in ahead of it with the
                    // newest image as cover and is marked selected.
                    if (mDirPaths.size() == 1) {
                        // 将所有的图片设置为第一组
                        ImageFloder allImageFloder = new ImageFloder();
                        allImageFloder.setDir(SHOW_AII);
                        allImageFloder.setFirstImagePath(path);
                        allImageFloder.setSelected(true);
                        mImageFloders.add(allImageFloder);
                    }
                    // 初始化imageFloder
                    ImageFloder imageFloder = new ImageFloder();
                    imageFloder.setDir(dirPath);
                    imageFloder.setFirstImagePath(path);
                    // A folder that can't be listed stays in mDirPaths but gets no popup entry.
                    if (parentFile.list() == null) {
                        continue;
                    }
                    // The count comes from the files on disk with an image extension, compared
                    // case-insensitively, not from the media store rows.
                    int picSize = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            filename = filename.toLowerCase();
                            return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")
                                    || filename.endsWith(".JPEG");
                        }
                    }).length;
                    imageFloder.setCount(picSize);
                    mImageFloders.add(imageFloder);
                }
            }
            mCursor.close();
            mDirPaths = null;
            // Hands off to the main thread, which builds the UI from the finished lists.
            mHandler.sendEmptyMessage(0);
        }
    }

    public void setOnFragmentClickListener(OnSelectImageFragmentClickListener tOnFragmentClickListener) {
        this.mOnFragmentClickListener = tOnFragmentClickListener;
    }

    /**
     * 更新图片选中效果
     */
    public void updateImageSelectedStatus(String imgPath) {
        // The hint follows the size of the selection list shared through SelectImageActivity.
        updateHintText(SelectImageActivity.mSelectedImgs.size());
        int position;
        String currentCatalogueName = tvCatalogue.getText().toString();
        // In the combined view the grid order matches mAllImgDatas, so its index is the grid
        // position.
        if (currentCatalogueName.equals(SHOW_AII.substring(1))) {
            if (mAllImgDatas.contains(imgPath)) {
                position = mAllImgDatas.indexOf(imgPath);
            } else {
                position = -1;
            }
        } else {
            // In a folder view the grid holds bare names, so the part after the last occurrence of
            // the catalogue text and one separator is looked up. For "/sdcard/DCIM/Camera/a.jpg"
            // with catalogue "Camera", this gives "a.jpg".
            if (imgPath.contains(currentCatalogueName)) {
                String name = imgPath.substring(imgPath.lastIndexOf(currentCatalogueName) + currentCatalogueName.length() + 1);
                position = this.mImgDatas.indexOf(name);
            } else {
                position = this.mImgDatas.indexOf(imgPath);
            }
        }
        // Redraws only the matching cell, and only once the adapter exists and the path was found.
        if (selectImageAdapter != null && position != -1) {
            selectImageAdapter.notifyItemChanged(position);
        }
    }

    public interface OnSelectImageFragmentClickListener {
        void toCertain();

        /**
         * catalogueName receives either null, when the list holds full paths, or a folder's
         * absolute path, when it holds names relative to that folder.
         */
        void toPreviewSelectedImage(ArrayList<String> imgDatas, int position, String catalogueName);
    }

    /**
     * The only way to create the fragment: onCreate throws if there are no arguments.
     */
    public static SelectImageFragment newInstance(int maxCount) {

        Bundle args = new Bundle();
        args.putInt("max_count", maxCount);
        SelectImageFragment fragment = new SelectImageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
