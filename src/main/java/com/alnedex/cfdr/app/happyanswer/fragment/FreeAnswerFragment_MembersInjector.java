/*
 * Injects the free-answer fragment's presenter field from a Dagger provider. The static create and
 * the constructor build the same injector, which keeps only the provider and asks it for a
 * presenter each time injectMembers runs.
 */
package com.alnedex.cfdr.app.happyanswer.fragment;

import com.alnedex.cfdr.app.happyanswer.presenter.FreeAnswerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeAnswerFragment_MembersInjector
    implements MembersInjector<FreeAnswerFragment> {
  private final Provider<FreeAnswerPresenter> mvpPressenterProvider;

  public FreeAnswerFragment_MembersInjector(
      Provider<FreeAnswerPresenter> mvpPressenterProvider) {
    this.mvpPressenterProvider = mvpPressenterProvider;
  }

  public static MembersInjector<FreeAnswerFragment> create(
      Provider<FreeAnswerPresenter> mvpPressenterProvider) {
    return new FreeAnswerFragment_MembersInjector(mvpPressenterProvider);
  }

  @Override
  public void injectMembers(FreeAnswerFragment instance) {
    // Null fragments are rejected before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mvpPressenter = mvpPressenterProvider.get();
  }
}
