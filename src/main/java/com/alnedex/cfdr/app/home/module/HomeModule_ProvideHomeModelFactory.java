/*
 * Adapts HomeModule.provideHomeModel to a Dagger Factory. Each get() pulls an ApiService from the
 * stored provider, passes it to the module and returns the model it builds. A null model throws
 * NullPointerException with the fixed message.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.HomeContract;
import com.alnedex.cfdr.config.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class HomeModule_ProvideHomeModelFactory
    implements Factory<HomeContract.Model> {
  private final HomeModule module;

  private final Provider<ApiService> apiServiceProvider;

  public HomeModule_ProvideHomeModelFactory(HomeModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HomeContract.Model get() {
    // Nothing is cached here, so each call goes back to the provider and the module for a fresh
    // result.
    return Preconditions.checkNotNull(
        module.provideHomeModel(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeContract.Model> create(
          HomeModule module, Provider<ApiService> apiServiceProvider) {
    return new HomeModule_ProvideHomeModelFactory(module, apiServiceProvider);
  }
}
