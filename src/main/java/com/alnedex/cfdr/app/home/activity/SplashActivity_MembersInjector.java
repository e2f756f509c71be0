/*
 * Fills the presenter field of a SplashActivity from a Dagger provider. create and the constructor
 * only store the provider. Each injectMembers call takes one value from it and assigns it to the
 * activity's mvpPersenter field.
 */
package com.alnedex.cfdr.app.home.activity;

import com.alnedex.cfdr.app.home.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> mvpPersenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> mvpPersenterProvider) {
    this.mvpPersenterProvider = mvpPersenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> mvpPersenterProvider) {
    return new SplashActivity_MembersInjector(mvpPersenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null target is rejected here, so the provider is never called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mvpPersenter = mvpPersenterProvider.get();
  }
}
