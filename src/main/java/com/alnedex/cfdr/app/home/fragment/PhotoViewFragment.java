/*
 * Shows one image, loaded from a URL passed in the fragment arguments, in a zoomable PhotoView
 * with a progress bar during loading. onCreate reads the URL. onCreateView inflates the layout,
 * binds the two views and starts a Picasso load into a Target, which swaps in the bitmap and hides
 * the progress bar. Tapping the photo triggers the activity's back handling.
 */
package com.alnedex.cfdr.app.home.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.alnedex.cfdr.R;
import com.alnedex.lib_uiframework.base.BaseFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PhotoViewFragment extends BaseFragment {
  private PhotoView mImageView;
  private ProgressBar progressBar;
  private String mImageUrl;

  /**
   * Kept in a field because Picasso holds targets only weakly, and an unreferenced Target could be
   * collected before the load finishes.
   */
  private Target mTarget = new Target() {
    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      mImageView.setImageBitmap(bitmap);
      progressBar.setVisibility(View.GONE);
    }

    // On failure only the progress bar is hidden, so the image view shows no error image.
    @Override public void onBitmapFailed(Drawable errorDrawable) {
      progressBar.setVisibility(View.GONE);
    }

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
    progressBar.setVisibility(View.VISIBLE);
    }
  };

  /**
   * The URL is stored under the "url" key, the same key onCreate reads back.
   */
  public static PhotoViewFragment newInstance(String url) {
    PhotoViewFragment fragment = new PhotoViewFragment();
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments the URL is null and is still handed to Picasso below.
    mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.photo_view_fragment, container, false);
     mImageView =view.findViewById(R.id.image);
    // Both views must be found before into(mTarget), because the Target's callbacks use them.
    progressBar = view.findViewById(R.id.loading);
    Picasso.with(mActivity)
        .load(mImageUrl)
        .into(mTarget);
    mImageView.setOnPhotoTapListener(new OnPhotoTapListener() {
      // The tap coordinates are ignored; a tap anywhere on the photo leaves through back press.
      @Override public void onPhotoTap(ImageView view, float x, float y) {
        getActivity().onBackPressed();
      }
    });
    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }
}
