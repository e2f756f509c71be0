/*
 * Supplies a BreakthroughPresenter by taking a BreakthroughModel and a BreakthroughContract.View
 * from their providers and passing both to the module's providePresenter. Each get() asks both
 * providers again and makes a fresh providePresenter call. Whether the model or view is shared
 * between presenters depends on those providers, not on this class.
 */
package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.contract.BreakthroughContract;
import com.alnedex.cfdr.app.happyanswer.model.BreakthroughModel;
import com.alnedex.cfdr.app.happyanswer.presenter.BreakthroughPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link BreakthroughPresenter}, calls the appropriate provider method on the
 * {@link BreakthroughModule}.
 */
public final class BreakthroughModule_ProvidePresenterFactory
    implements Factory<BreakthroughPresenter> {
  private final BreakthroughModule module;

  private final Provider<BreakthroughModel> breakthroughModelProvider;

  private final Provider<BreakthroughContract.View> viewProvider;

  public BreakthroughModule_ProvidePresenterFactory(
      BreakthroughModule module,
      Provider<BreakthroughModel> breakthroughModelProvider,
      Provider<BreakthroughContract.View> viewProvider) {
    this.module = module;
    this.breakthroughModelProvider = breakthroughModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BreakthroughPresenter get() {
    // Java evaluates arguments left to right, so the model provider is queried before the view
    // provider. A null presenter fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.providePresenter(breakthroughModelProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This returns the same object the constructor would. Both take the module, then the model
   * provider, then the view provider.
   */
  public static Factory<BreakthroughPresenter> create(
      BreakthroughModule module,
      Provider<BreakthroughModel> breakthroughModelProvider,
      Provider<BreakthroughContract.View> viewProvider) {
    return new BreakthroughModule_ProvidePresenterFactory(
        module, breakthroughModelProvider, viewProvider);
  }
}
