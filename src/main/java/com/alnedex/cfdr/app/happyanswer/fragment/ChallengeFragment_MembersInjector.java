/*
 * Supplies the challenge fragment's presenter from a Dagger provider, with create as a static
 * factory for the same object. Each call to injectMembers sets the field to whatever the provider
 * returns.
 */
package com.alnedex.cfdr.app.happyanswer.fragment;

import com.alnedex.cfdr.app.happyanswer.presenter.ChallengePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeFragment_MembersInjector
    implements MembersInjector<ChallengeFragment> {
  private final Provider<ChallengePresenter> mvpPressenterProvider;

  public ChallengeFragment_MembersInjector(
      Provider<ChallengePresenter> mvpPressenterProvider) {
    this.mvpPressenterProvider = mvpPressenterProvider;
  }

  public static MembersInjector<ChallengeFragment> create(
      Provider<ChallengePresenter> mvpPressenterProvider) {
    return new ChallengeFragment_MembersInjector(mvpPressenterProvider);
  }

  @Override
  public void injectMembers(ChallengeFragment instance) {
    // A null fragment fails at once with NullPointerException, before the provider's get is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mvpPressenter = mvpPressenterProvider.get();
  }
}
