/*
 * Fills MyWalletActivity's mvpPersenter from a MyWalletPresenter provider. injectMembers throws
 * NullPointerException for a null activity and otherwise assigns one provider.get() result. create
 * wraps the constructor, so both give the same kind of injector.
 */
package com.alnedex.cfdr.app.mine.activity;

import com.alnedex.cfdr.app.mine.presenter.MyWalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletActivity_MembersInjector implements MembersInjector<MyWalletActivity> {
  private final Provider<MyWalletPresenter> mvpPersenterProvider;

  public MyWalletActivity_MembersInjector(Provider<MyWalletPresenter> mvpPersenterProvider) {
    this.mvpPersenterProvider = mvpPersenterProvider;
  }

  public static MembersInjector<MyWalletActivity> create(
      Provider<MyWalletPresenter> mvpPersenterProvider) {
    return new MyWalletActivity_MembersInjector(mvpPersenterProvider);
  }

  @Override
  public void injectMembers(MyWalletActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mvpPersenter = mvpPersenterProvider.get();
  }
}
