/*
 * Supplies LoginModel instances for injection by asking LoginModule.provideModel for one, passing
 * it an ApiService taken from the held provider. The factory keeps no instance, so each get()
 * builds the model again.
 */
package com.alnedex.cfdr.app.mine.module;

import com.alnedex.cfdr.app.mine.model.LoginModel;
import com.alnedex.cfdr.config.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideModelFactory implements Factory<LoginModel> {
  private final LoginModule module;

  private final Provider<ApiService> apiServiceProvider;

  public LoginModule_ProvideModelFactory(
      LoginModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginModel get() {
    // checkNotNull throws a NullPointerException carrying this message if provideModel returns
    // null, so callers never receive a null model.
    return Preconditions.checkNotNull(module.provideModel(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginModel> create(LoginModule module, Provider<ApiService> apiServiceProvider) {
    return new LoginModule_ProvideModelFactory(module, apiServiceProvider);
  }
}
