/*
 * Supplies a FreeAnswerModel to Dagger's graph by fetching an ApiService from its provider and
 * passing it to the module's provideModel. This factory keeps no instance, so each get() runs
 * provideModel again unless a scope wraps it.
 */
package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.model.FreeAnswerModel;
import com.alnedex.cfdr.config.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link FreeAnswerModel}, calls the appropriate provider method on the {@link
 * FreeAnswerModule}.
 */
public final class FreeAnswerModule_ProvideModelFactory implements Factory<FreeAnswerModel> {
  private final FreeAnswerModule module;

  private final Provider<ApiService> apiServiceProvider;

  public FreeAnswerModule_ProvideModelFactory(
      FreeAnswerModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FreeAnswerModel get() {
    // The provider is read only when get() runs, and a null model is turned into a
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FreeAnswerModel> create(
      FreeAnswerModule module, Provider<ApiService> apiServiceProvider) {
    return new FreeAnswerModule_ProvideModelFactory(module, apiServiceProvider);
  }
}
