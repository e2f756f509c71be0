/*
 * Shows a full-screen, swipeable preview of a list of image paths. Each path is loaded from local
 * storage or from the server base URL. In select mode the checkbox adds or removes the current
 * path in the shared `SelectImageActivity.mSelectedImgs` list, capped at `maxCount`, and the
 * confirm button shows the count. In delete mode the delete icon removes the current page and
 * reports the path to the listener. `currPosition` is the one index that scroll settling, clicks
 * and saved state all read and update. Tapping a photo slides the toolbar and bottom bar out or
 * back in.
 */
package com.alnedex.cfdr.widget.selectimagehelper.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.config.UrlData;
import com.alnedex.cfdr.utils.imageloader.PicassoUtils;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseAdapterHelper;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseHolder;
import com.alnedex.cfdr.widget.selectimagehelper.SelectImageActivity;
import com.alnedex.cfdr.widget.selectimagehelper.imageloading.LocalImageLoader;
import com.alnedex.lib_uiframework.base.BaseFragment;
import com.alnedex.lib_utils.DensityUtil;
import com.alnedex.lib_utils.StringUtils;
import com.alnedex.lib_utils.ToastUtils;

import java.util.ArrayList;

public class PreviewImageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Keys into the arguments Bundle. `IS_SHOW_DELETE` is also reused as a saved-state key, while
     * the position, max count and local flag use inline literal keys.
     */
    public static final String IMAGE_DATA = "image_data";
    public static final String IS_SHOW_DELETE = "is_show_delete";
    public static final String PARENT_PATHS = "parent_paths";

    /**
     * Saved-state key for `currPosition`, kept apart from the "curr_position" argument key so that
     * a restored index can override the initial one in `onCreate`.
     */
    private static final String SAVE_POSITION = "save_position";

    @BindView(R.id.cb_check)
    AppCompatCheckBox checkBox;
    @BindView(R.id.rl_anim_parent)
    RelativeLayout rlAnimParent;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_delect)
    AppCompatImageView ivDelect;
    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbarTitle;
    @BindView(R.id.bt_comfirm)
    Button btComfirm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Index into `mImgDatas` of the page on screen. It changes when scrolling settles on a new
     * page and when deleting the last page moves it back by one.
     */
    private int currPosition;

    /**
     * Private copy of the argument list and the adapter's backing list, so removing pages here
     * leaves the list passed to `newInstance` unchanged.
     */
    private ArrayList<String> mImgDatas;
    /**
     * Optional directory prefix joined with "/" to each item to form the image path; null or empty
     * means items are used as-is.
     */
    private String mParentPath;
    private boolean isShowDelete;
    private boolean isLocalImage;

    private LocalImageLoader localImageLoader;

    private RcyBaseAdapterHelper<String> adapterHelper;
    private LinearLayoutManager linearLayoutManager;

    private Animation showTitleBarAnim;
    private Animation showSelectedAnim;
    private Animation hideTitleBarAnim;
    private Animation hideSelectedAnim;

    /**
     * Screen dimensions from `onCreate`, passed to the local loader as the target size for each
     * preview.
     */
    private int widht;
    private int height;

    /**
     * Optional callback; every call site checks it for null, so the fragment works without one.
     */
    private OnPreviewImageFragmentClickListener mOnPreviewImageFragmentClickListener;

    /**
     * Upper bound on the shared selection; once its size equals this value, further additions are
     * refused with a toast.
     */
    private int maxCount;

    public PreviewImageFragment() {
    }

    /**
     * 在显示图片时需要传递以下参数：
     * 1. imgDatas：图片数据
     * 2. position: 当前显示图片的索引
     * 3. is_show_delete: 是否显示删除按钮
     * 4. max_count: 用户所需要的图片最大个数
     * 5. if_local_image: 是否是本地图片
     */
    public static PreviewImageFragment newInstance(ArrayList<String> imgDatas, String parentPath, int position, boolean isShowDeleteImg, int maxCount, boolean ifLocalImage) {
        // `parentPath` is only put when non-null, so `onCreate` reads back null in that case.
        // `imgDatas` must be non-null because `onCreate` adds all of its items.
        Bundle args = new Bundle();
        args.putStringArrayList(IMAGE_DATA, imgDatas);
        args.putInt("curr_position", position);
        args.putBoolean(IS_SHOW_DELETE, isShowDeleteImg);
        args.putInt("max_count", maxCount);
        args.putBoolean("if_local_image", ifLocalImage);
        if (parentPath != null) {
            args.putString(PARENT_PATHS, parentPath);
        }

        PreviewImageFragment fragment = new PreviewImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required; a fragment created with the plain constructor and no Bundle
        // fails here.
        Bundle arguments = getArguments();

        if (arguments == null) {
            throw new RuntimeException("必须使用 PreviewImageFragment newInstance 方法初始化");
        }

        this.isShowDelete = arguments.getBoolean(IS_SHOW_DELETE, false);
        this.mParentPath = arguments.getString(PARENT_PATHS);
        this.mImgDatas = new ArrayList<>();
        // `IMAGE_DATA` must be present, since `addAll` of a null list throws
        // `NullPointerException`.
        this.mImgDatas.addAll(arguments.getStringArrayList(IMAGE_DATA));
        this.currPosition = arguments.getInt("curr_position", 0);
        this.maxCount = arguments.getInt("max_count");
        this.isLocalImage = arguments.getBoolean("if_local_image");

        // After recreation the saved index and mode override the argument values, so the user
        // returns to the page they were on.
        if (savedInstanceState != null) {
            this.currPosition = savedInstanceState.getInt(SAVE_POSITION);
            this.isShowDelete = savedInstanceState.getBoolean(IS_SHOW_DELETE);
        }

        int[] screenSize = DensityUtil.getScreenSize();
        this.widht = screenSize[0];
        this.height = screenSize[1];
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the page index and mode that `onCreate` restores.
        outState.putInt(SAVE_POSITION, currPosition);
        outState.putBoolean(IS_SHOW_DELETE, isShowDelete);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preview_image, null);
        // Fills the `@BindView` fields through the generated binding; `initView` and `initData`
        // use those fields, so binding must come first.
        ButterKnife.bind(this, rootView);

        initView();
        initData();

        return rootView;
    }

    private void initView() {
        // Delete mode: the label reads "delete", the delete icon replaces the checkbox, and
        // selection state is never shown.
        if (isShowDelete) {
            this.tvSelect.setText(R.string.delete);
            this.ivDelect.setVisibility(View.VISIBLE);
            this.checkBox.setVisibility(View.GONE);
            this.ivDelect.setOnClickListener(this);
        } else {
            // Select mode: an existing selection is shown on the button, e.g. 2 chosen with a cap
            // of 9 gives "(2/9)" after the confirm text. With none chosen the button keeps its
            // layout state.
            int size = SelectImageActivity.mSelectedImgs.size();
            if (size > 0) {
                btComfirm.setEnabled(true);
                btComfirm.setText(getString(R.string.comfirm) + "(" + size + "/" + maxCount + ")");
            }
            this.checkBox.setOnClickListener(this);
        }
        this.btComfirm.setOnClickListener(this);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only once scrolling stops does the settled page become current, so the title and
                // checkbox are not updated on every intermediate frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // NO_POSITION means no page is fully on screen. That state is ignored so the index
                    // and title keep the last settled page.
                    int currentPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (currentPosition == RecyclerView.NO_POSITION)
                        return;
                    // Checkbox state follows the new page only in select mode, where the checkbox
                    // is visible.
                    currPosition = currentPosition;
                    if (!isShowDelete)
                        updateSelectStatus(currPosition);

                    // The indicator is one-based: index 0 of 5 images passes 1 and 5 to the format
                    // string.
                    String pageText = getString(R.string.viewpager_indicator, currPosition + 1, mImgDatas.size());
                    toolbarTitle.setText(pageText);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    private void initData() {
        localImageLoader = new LocalImageLoader();
        // Binds each page: builds the full path, loads it into a `PhotoView` and hooks taps to
        // toggle the bars.
        adapterHelper = new RcyBaseAdapterHelper<String>(R.layout.item_preview_image, mImgDatas) {
            @Override
            public void convert(RcyBaseHolder holder, String item, int position) {
                PhotoView photoView = holder.getView(R.id.iv_preview_image);
                photoView.setBackgroundColor(Color.parseColor("#282829"));
                String imgPath = null;
                // Example: parent "/sdcard/DCIM" and item "a.jpg" give "/sdcard/DCIM/a.jpg"; with
                // no parent the item itself is the path.
                if (mParentPath == null || StringUtils.isEmpty(mParentPath)) {
                    imgPath = item;
                } else {
                    imgPath = mParentPath + "/" + item;
                }
                // Local images are loaded at screen size; remote ones are fetched from
                // `SERVER_IMAGE_URL` plus the path, with a placeholder shown meanwhile.
                if (isLocalImage) {
                    localImageLoader.displayImage(mActivity, R.drawable.bg_select_image, imgPath, photoView, false, widht, height, 0);
                } else {
                    PicassoUtils.loadImageViewHolder(mActivity, UrlData.SERVER_IMAGE_URL + imgPath, R.mipmap.ic_default, photoView);
                }
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        updateStatusBar();
                    }
                });
            }
        };

        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);

        // The snap helper makes each fling stop on exactly one page, which is why the first fully
        // visible item reliably names the current page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerview);

        recyclerview.setAdapter(adapterHelper);
        // Jumps straight to the passed or restored page before the title and checkbox are first
        // set from the same index.
        recyclerview.scrollToPosition(currPosition);

        String pageText = getString(R.string.viewpager_indicator, currPosition + 1, mImgDatas.size());
        toolbarTitle.setText(pageText);

        if (!isShowDelete)
            updateSelectStatus(currPosition);

    }

    /**
     * 更新当前是否选择了图片的UI状态
     */
    private void updateSelectStatus(int position) {
        // `position` must be a valid index into `mImgDatas`; membership is checked by `String`
        // equality against the shared selection.
        if (SelectImageActivity.mSelectedImgs.contains(mImgDatas.get(position))) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        // The checkbox and delete icon share one handler, which branches on `isShowDelete`.
        switch (view.getId()) {
            case R.id.cb_check:
                updateSelectedImgsCount();
                break;
            case R.id.iv_delect:
                updateSelectedImgsCount();
                break;
            case R.id.bt_comfirm:
                // Confirming in select mode with an empty selection picks the image on screen, so
                // the listener never receives an empty selection from this path.
                if (!isShowDelete && SelectImageActivity.mSelectedImgs.size() == 0) {
                    String imgPath = mImgDatas.get(currPosition);
                    if (!SelectImageActivity.mSelectedImgs.contains(imgPath))
                        SelectImageActivity.mSelectedImgs.add(imgPath);
                }
                if (mOnPreviewImageFragmentClickListener != null)
                    mOnPreviewImageFragmentClickListener.onPreviewConfirm();
                break;
            default:
                break;
        }
    }

    private void updateSelectedImgsCount() {
        // The index can be out of range after deletions; rather than throwing, the screen is
        // closed.
        if (mImgDatas.size() <= currPosition) {
            getActivity().finish();
            return;
        }
        String imgPath = mImgDatas.get(currPosition);
        // The listener gets the path before removal, while it is still at `currPosition`.
        if (isShowDelete) {
            if (mOnPreviewImageFragmentClickListener != null)
                mOnPreviewImageFragmentClickListener.onDelectImage(imgPath);
            this.mImgDatas.remove(currPosition);
            // Deleting the only remaining image closes the screen instead of showing an empty
            // pager.
            if (mImgDatas.size() == 0) {
                getActivity().finish();
                return;
            }
            adapterHelper.notifyItemRemoved(currPosition);
            // Deleting the last page leaves the index equal to the new size, e.g. 3 pages, delete
            // index 2, size becomes 2, so the index moves to 1. Otherwise the next image slides
            // into the same index.
            if (currPosition == mImgDatas.size())
                currPosition--;
            String pageText = getString(R.string.viewpager_indicator, currPosition + 1, mImgDatas.size());
            toolbarTitle.setText(pageText);
            // Returns early so the selection-changed callback below fires only in select mode.
            return;
        } else {
            if (SelectImageActivity.mSelectedImgs.contains(imgPath)) {
                SelectImageActivity.mSelectedImgs.remove(imgPath);
                checkBox.setChecked(false);
            } else {
                // At the cap, the click has already toggled the box on, so it is unchecked again
                // and nothing is added.
                if (SelectImageActivity.mSelectedImgs.size() == maxCount) {
                    checkBox.setChecked(false);
                    ToastUtils.showShortToast(getString(R.string.max_select_hint, "" + maxCount));
                    return;
                }
                SelectImageActivity.mSelectedImgs.add(imgPath);
                checkBox.setChecked(true);
            }
            // The label drops the count when the selection becomes empty.
            int size = SelectImageActivity.mSelectedImgs.size();
            if (size > 0) {
                btComfirm.setEnabled(true);
                btComfirm.setText(getString(R.string.comfirm) + "(" + size + "/" + maxCount + ")");
            } else {
                btComfirm.setText(R.string.comfirm);
            }
        }
        // Reports the path at the current index after the shared selection has changed.
        if (mOnPreviewImageFragmentClickListener != null) {
            mOnPreviewImageFragmentClickListener.onImageSelectedStatusAlter(mImgDatas.get(currPosition));
        }
    }

    public void setOnPreviewImageFragmentClickListener(OnPreviewImageFragmentClickListener onPreviewImageFragmentClickListener) {
        this.mOnPreviewImageFragmentClickListener = onPreviewImageFragmentClickListener;
    }

    /**
     * Callbacks for selection changes, deletion of a path, and confirmation.
     */
    public interface OnPreviewImageFragmentClickListener {
        void onImageSelectedStatusAlter(String imgPath);

        void onDelectImage(String imgPath);

        void onPreviewConfirm();
    }

    /**
     * A system UI visibility of 0 means the bars are showing, so the first tap hides them.
     */
    private void updateStatusBar() {
        // the recycler view's system UI visibility value serves as the shown/hidden flag of the bars
        if (recyclerview.getSystemUiVisibility() == View.SYSTEM_UI_FLAG_FULLSCREEN) {
            toolbar.setVisibility(View.VISIBLE);
            rlAnimParent.setVisibility(View.VISIBLE);

            if (showTitleBarAnim == null) {
                // Built once and reused: the toolbar slides down from one own-height above in 200
                // ms, and the bottom bar slides up from two heights below in 400 ms. `fillAfter`
                // holds the end position.
                showTitleBarAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                showTitleBarAnim.setFillAfter(true);
                showTitleBarAnim.setDuration(200);

                showSelectedAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                showSelectedAnim.setFillAfter(true);
                showSelectedAnim.setDuration(400);
            }

            toolbar.startAnimation(showTitleBarAnim);
            rlAnimParent.startAnimation(showSelectedAnim);

            // Records that the bars are shown, for the next tap's check.
            recyclerview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            if (hideTitleBarAnim == null) {
                // Reverse of the show slides, also built lazily and reused on later hides.
                hideTitleBarAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                hideTitleBarAnim.setFillAfter(true);
                hideTitleBarAnim.setDuration(200);

                hideSelectedAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f);
                hideSelectedAnim.setFillAfter(true);
                hideSelectedAnim.setDuration(400);
            }

            recyclerview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            toolbar.startAnimation(hideTitleBarAnim);
            rlAnimParent.startAnimation(hideSelectedAnim);

            // Both views become `GONE` only when the longer 400 ms slide ends, after both slides
            // have finished.
            hideSelectedAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    toolbar.setVisibility(View.GONE);
                    rlAnimParent.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }
}
