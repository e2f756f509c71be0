/*
 * Dagger factory that produces a MyWalletPresenter by handing a model and a view, each taken from
 * its own provider, to MyWalletModule.providePresenter.
 */
package com.alnedex.cfdr.app.mine.module;

import com.alnedex.cfdr.app.mine.contract.MyWalletContract;
import com.alnedex.cfdr.app.mine.model.MyWalletModel;
import com.alnedex.cfdr.app.mine.presenter.MyWalletPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyWalletModule_ProvidePresenterFactory implements Factory<MyWalletPresenter> {
  /**
   * Does the actual construction; this class caches nothing, so each get() calls providePresenter
   * again.
   */
  private final MyWalletModule module;

  private final Provider<MyWalletModel> myWalletModelProvider;

  private final Provider<MyWalletContract.View> viewProvider;

  /**
   * Only stores its arguments, so nothing is resolved until get() runs.
   */
  public MyWalletModule_ProvidePresenterFactory(
      MyWalletModule module,
      Provider<MyWalletModel> myWalletModelProvider,
      Provider<MyWalletContract.View> viewProvider) {
    this.module = module;
    this.myWalletModelProvider = myWalletModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyWalletPresenter get() {
    // Model and view are both resolved on every call, model first. A null presenter throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.providePresenter(myWalletModelProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as Factory so callers see only get().
   */
  public static Factory<MyWalletPresenter> create(
      MyWalletModule module,
      Provider<MyWalletModel> myWalletModelProvider,
      Provider<MyWalletContract.View> viewProvider) {
    return new MyWalletModule_ProvidePresenterFactory(module, myWalletModelProvider, viewProvider);
  }
}
