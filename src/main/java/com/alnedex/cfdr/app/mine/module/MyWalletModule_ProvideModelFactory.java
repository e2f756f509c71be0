/*
 * Supplies MyWalletModel instances for injection by passing an ApiService from the held provider
 * to MyWalletModule.provideModel. provideModel always constructs a new model and this factory
 * stores none, so every get() yields a fresh MyWalletModel.
 */
package com.alnedex.cfdr.app.mine.module;

import com.alnedex.cfdr.app.mine.model.MyWalletModel;
import com.alnedex.cfdr.config.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyWalletModule_ProvideModelFactory implements Factory<MyWalletModel> {
  private final MyWalletModule module;

  private final Provider<ApiService> apiServiceProvider;

  public MyWalletModule_ProvideModelFactory(
      MyWalletModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyWalletModel get() {
    // A null return would raise a NullPointerException with this message, but the shown
    // provideModel always returns a new object.
    return Preconditions.checkNotNull(module.provideModel(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWalletModel> create(
      MyWalletModule module, Provider<ApiService> apiServiceProvider) {
    return new MyWalletModule_ProvideModelFactory(module, apiServiceProvider);
  }
}
