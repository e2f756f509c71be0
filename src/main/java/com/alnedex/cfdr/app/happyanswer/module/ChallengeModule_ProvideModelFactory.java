/*
 * Supplies a ChallengeModel to Dagger's graph by fetching an ApiService from its provider and
 * handing it to the module's provideModel. No instance is kept, so each get() builds through
 * provideModel again unless a scope wraps this factory.
 */
package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.model.ChallengeModel;
import com.alnedex.cfdr.config.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link ChallengeModel}, calls the appropriate provider method on the {@link
 * ChallengeModule}.
 */
public final class ChallengeModule_ProvideModelFactory implements Factory<ChallengeModel> {
  private final ChallengeModule module;

  private final Provider<ApiService> apiServiceProvider;

  public ChallengeModule_ProvideModelFactory(
      ChallengeModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChallengeModel get() {
    // The ApiService is resolved inside get() rather than at construction, and a null model fails
    // here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengeModel> create(
      ChallengeModule module, Provider<ApiService> apiServiceProvider) {
    return new ChallengeModule_ProvideModelFactory(module, apiServiceProvider);
  }
}
