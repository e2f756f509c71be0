/*
 * Adapts BaseModule.provideBaseModel to a Dagger Factory. Each get() pulls an ApiService from the
 * stored provider, hands it to the module and returns the model it builds. A null result throws
 * NullPointerException with the fixed message.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.BaseContract;
import com.alnedex.cfdr.config.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BaseModule_ProvideBaseModelFactory implements Factory<BaseContract.Model> {
  private final BaseModule module;

  private final Provider<ApiService> apiServiceProvider;

  public BaseModule_ProvideBaseModelFactory(
      BaseModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BaseContract.Model get() {
    // The factory keeps no instance, so every call yields whatever provideBaseModel builds, which
    // is a new BaseModel each time.
    return Preconditions.checkNotNull(
        module.provideBaseModel(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseContract.Model> create(
      BaseModule module, Provider<ApiService> apiServiceProvider) {
    return new BaseModule_ProvideBaseModelFactory(module, apiServiceProvider);
  }
}
