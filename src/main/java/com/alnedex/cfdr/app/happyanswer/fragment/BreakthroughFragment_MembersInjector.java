/*
 * Fills the fragment's presenter field from a Dagger provider. create is a static factory that
 * does the same as the constructor, and injectMembers must run before the fragment reads
 * mvpPressenter.
 */
package com.alnedex.cfdr.app.happyanswer.fragment;

import com.alnedex.cfdr.app.happyanswer.presenter.BreakthroughPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BreakthroughFragment_MembersInjector
    implements MembersInjector<BreakthroughFragment> {
  private final Provider<BreakthroughPresenter> mvpPressenterProvider;

  public BreakthroughFragment_MembersInjector(
      Provider<BreakthroughPresenter> mvpPressenterProvider) {
    this.mvpPressenterProvider = mvpPressenterProvider;
  }

  public static MembersInjector<BreakthroughFragment> create(
      Provider<BreakthroughPresenter> mvpPressenterProvider) {
    return new BreakthroughFragment_MembersInjector(mvpPressenterProvider);
  }

  @Override
  public void injectMembers(BreakthroughFragment instance) {
    // Rejects null before the provider is touched, so no presenter is requested for a missing
    // fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mvpPressenter = mvpPressenterProvider.get();
  }
}
