/*
 * Dagger-style factory that builds a SplashPresenter by passing one model and one view, each read
 * from its own provider, to the module's providePresenter method. The constructor and create only
 * store references, and all building happens inside get.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.SplashContract;
import com.alnedex.cfdr.app.home.model.SplashModel;
import com.alnedex.cfdr.app.home.presenter.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a SplashPresenter; splashModelProvider supplies the model argument.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvidePresenterFactory implements Factory<SplashPresenter> {
  // Holds the providePresenter method that does the building; it is stored unchecked, so a null
  // module only surfaces as a NullPointerException in get.
  private final SplashModule module;

  private final Provider<SplashModel> splashModelProvider;

  // Like the model provider, this is read only inside get, so constructing the factory resolves
  // nothing.
  private final Provider<SplashContract.View> viewProvider;

  public SplashModule_ProvidePresenterFactory(SplashModule module,
      Provider<SplashModel> splashModelProvider,
      Provider<SplashContract.View> viewProvider) {
    this.module = module;
    this.splashModelProvider = splashModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SplashPresenter get() {
    // Both providers are queried on every get, model before view to match providePresenter(model,
    // view); a null presenter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(splashModelProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Makes a new instance on each call with no caching, exposed as Factory so callers only see get.
  public static Factory<SplashPresenter> create(SplashModule module,
      Provider<SplashModel> splashModelProvider, Provider<SplashContract.View> viewProvider) {
    return new SplashModule_ProvidePresenterFactory(module, splashModelProvider, viewProvider);
  }
}
