/*
 * Sets a TabHomeFragment's presenter field from a provider, calling get() once per injectMembers
 * call. Whether fragments share one presenter therefore depends on the provider passed in.
 */
package com.alnedex.cfdr.app.home.fragment;

import com.alnedex.cfdr.app.home.presenter.TabHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHomeFragment_MembersInjector
    implements MembersInjector<TabHomeFragment> {
  private final Provider<TabHomePresenter> mvpPressenterProvider;

  public TabHomeFragment_MembersInjector(Provider<TabHomePresenter> mvpPressenterProvider) {
    this.mvpPressenterProvider = mvpPressenterProvider;
  }

  public static MembersInjector<TabHomeFragment> create(
      Provider<TabHomePresenter> mvpPressenterProvider) {
    return new TabHomeFragment_MembersInjector(mvpPressenterProvider);
  }

  @Override
  public void injectMembers(TabHomeFragment instance) {
    // Rejects a null fragment with an explicit message before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mvpPressenter = mvpPressenterProvider.get();
  }
}
