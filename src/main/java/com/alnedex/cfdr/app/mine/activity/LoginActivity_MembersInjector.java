/*
 * Supplies LoginActivity's presenter. injectMembers throws NullPointerException for a null
 * activity; otherwise it takes one LoginPresenter from the provider and assigns it to
 * mvpPersenter. The static create only wraps the constructor.
 */
package com.alnedex.cfdr.app.mine.activity;

import com.alnedex.cfdr.app.mine.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mvpPersenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mvpPersenterProvider) {
    this.mvpPersenterProvider = mvpPersenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mvpPersenterProvider) {
    return new LoginActivity_MembersInjector(mvpPersenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider.get() runs on every injection; whether it returns the same presenter is up
    // to the provider.
    instance.mvpPersenter = mvpPersenterProvider.get();
  }
}
