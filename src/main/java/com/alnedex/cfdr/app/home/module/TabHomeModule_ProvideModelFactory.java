/*
 * Adapts TabHomeModule.provideModel to a Dagger Factory. Each get() pulls an ApiService from the
 * stored provider and returns a new TabHomeModel built by the module around it. A null result
 * throws NullPointerException with the fixed message.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.model.TabHomeModel;
import com.alnedex.cfdr.config.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabHomeModule_ProvideModelFactory implements Factory<TabHomeModel> {
  private final TabHomeModule module;

  private final Provider<ApiService> apiServiceProvider;

  public TabHomeModule_ProvideModelFactory(TabHomeModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TabHomeModel get() {
    // No instance is kept, so every call yields a separate TabHomeModel.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabHomeModel> create(TabHomeModule module,
      Provider<ApiService> apiServiceProvider) {
    return new TabHomeModule_ProvideModelFactory(module, apiServiceProvider);
  }
}
