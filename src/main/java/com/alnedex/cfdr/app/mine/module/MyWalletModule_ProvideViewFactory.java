package com.alnedex.cfdr.app.mine.module;

import com.alnedex.cfdr.app.mine.contract.MyWalletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by MyWalletModule on every get().
 */
public final class MyWalletModule_ProvideViewFactory implements Factory<MyWalletContract.View> {
  private final MyWalletModule module;

  public MyWalletModule_ProvideViewFactory(MyWalletModule module) {
    this.module = module;
  }

  @Override
  public MyWalletContract.View get() {
    // A module built with a null view throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWalletContract.View> create(MyWalletModule module) {
    return new MyWalletModule_ProvideViewFactory(module);
  }
}
