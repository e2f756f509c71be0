/*
 * Adapts SplashModule.provideModel to a Dagger Factory typed to the concrete SplashModel. Each
 * get() pulls an ApiService from the stored provider and passes it to the module. A null model
 * throws NullPointerException with the fixed message.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.model.SplashModel;
import com.alnedex.cfdr.config.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideModelFactory implements Factory<SplashModel> {
  private final SplashModule module;

  private final Provider<ApiService> apiServiceProvider;

  public SplashModule_ProvideModelFactory(SplashModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SplashModel get() {
    // The factory holds no instance, so repeated calls each go through the provider and the module
    // again.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashModel> create(SplashModule module,
      Provider<ApiService> apiServiceProvider) {
    return new SplashModule_ProvideModelFactory(module, apiServiceProvider);
  }
}
