/*
 * Supplies a BreakthroughModel to Dagger's graph by fetching an ApiService from its provider and
 * passing it to the module's provideModel. Nothing is cached here, so each get() calls
 * provideModel again. Any reuse of one instance has to come from scoping applied around this
 * factory.
 */
package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.model.BreakthroughModel;
import com.alnedex.cfdr.config.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link BreakthroughModel}, calls the appropriate provider method on the {@link
 * BreakthroughModule}.
 */
public final class BreakthroughModule_ProvideModelFactory implements Factory<BreakthroughModel> {
  private final BreakthroughModule module;

  private final Provider<ApiService> apiServiceProvider;

  public BreakthroughModule_ProvideModelFactory(
      BreakthroughModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BreakthroughModel get() {
    // A null from provideModel becomes a NullPointerException with this message, so it never
    // reaches an injected field.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BreakthroughModel> create(
      BreakthroughModule module, Provider<ApiService> apiServiceProvider) {
    return new BreakthroughModule_ProvideModelFactory(module, apiServiceProvider);
  }
}
