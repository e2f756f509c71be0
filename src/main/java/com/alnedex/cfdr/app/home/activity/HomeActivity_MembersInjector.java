/*
 * Fills the presenter field of a HomeActivity from a Dagger provider. The constructor, or create,
 * stores the provider. Each injectMembers call then takes one value from the provider and assigns
 * it to mvpPersenter.
 */
package com.alnedex.cfdr.app.home.activity;

import com.alnedex.cfdr.app.home.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomePresenter> mvpPersenterProvider;

  public HomeActivity_MembersInjector(Provider<HomePresenter> mvpPersenterProvider) {
    this.mvpPersenterProvider = mvpPersenterProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<HomePresenter> mvpPersenterProvider) {
    return new HomeActivity_MembersInjector(mvpPersenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // A null target fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mvpPersenter = mvpPersenterProvider.get();
  }
}
