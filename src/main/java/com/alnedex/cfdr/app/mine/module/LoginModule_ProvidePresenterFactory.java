/*
 * Supplies LoginPresenter instances for injection. On each get() it pulls a LoginModel and then a
 * LoginContract.View from their providers, hands both to LoginModule.providePresenter, and rejects
 * a null result. Nothing is cached here, so every get() calls both providers and the module method
 * again.
 */
package com.alnedex.cfdr.app.mine.module;

import com.alnedex.cfdr.app.mine.contract.LoginContract;
import com.alnedex.cfdr.app.mine.model.LoginModel;
import com.alnedex.cfdr.app.mine.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidePresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginModel> loginModelProvider;

  private final Provider<LoginContract.View> viewProvider;

  public LoginModule_ProvidePresenterFactory(
      LoginModule module,
      Provider<LoginModel> loginModelProvider,
      Provider<LoginContract.View> viewProvider) {
    this.module = module;
    this.loginModelProvider = loginModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    // A null presenter from the module ends in a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.providePresenter(loginModelProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(LoginModule module, Provider<LoginModel> loginModelProvider, Provider<LoginContract.View> viewProvider) {
    return new LoginModule_ProvidePresenterFactory(module, loginModelProvider, viewProvider);
  }
}
