/*
 * Sets the fragment's ImageLoaderUtil from a Provider, assigning the field directly. That only
 * works while the field stays non-private and in this package. injectMembers rejects a null
 * fragment, and the static helper does the same assignment without that check.
 */
package com.alnedex.cfdr.widget.selectimagehelper.fragment;

import com.alnedex.cfdr.utils.imageloader.ImageLoaderUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectImageFragment_MembersInjector implements MembersInjector<SelectImageFragment> {
  private final Provider<ImageLoaderUtil> imageLoaderUtilProvider;

  public SelectImageFragment_MembersInjector(Provider<ImageLoaderUtil> imageLoaderUtilProvider) {
    this.imageLoaderUtilProvider = imageLoaderUtilProvider;
  }

  public static MembersInjector<SelectImageFragment> create(
      Provider<ImageLoaderUtil> imageLoaderUtilProvider) {
    return new SelectImageFragment_MembersInjector(imageLoaderUtilProvider);
  }

  @Override
  public void injectMembers(SelectImageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a fresh get() from the provider.
    instance.imageLoaderUtil = imageLoaderUtilProvider.get();
  }

  public static void injectImageLoaderUtil(SelectImageFragment instance,
      Provider<ImageLoaderUtil> imageLoaderUtilProvider) {
    instance.imageLoaderUtil = imageLoaderUtilProvider.get();
  }
}
