/*
 * Supplies a FreeAnswerPresenter by taking a FreeAnswerModel and a FreeAnswerContract.View from
 * their providers and passing both to the module's providePresenter. Each get() asks both
 * providers afresh and calls providePresenter again. Whether one presenter is reused is decided by
 * scoping outside this class.
 */
package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.contract.FreeAnswerContract;
import com.alnedex.cfdr.app.happyanswer.model.FreeAnswerModel;
import com.alnedex.cfdr.app.happyanswer.presenter.FreeAnswerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link FreeAnswerPresenter}, calls the appropriate provider method on the
 * {@link FreeAnswerModule}.
 */
public final class FreeAnswerModule_ProvidePresenterFactory implements Factory<FreeAnswerPresenter> {
  private final FreeAnswerModule module;

  private final Provider<FreeAnswerModel> freeAnswerModelProvider;

  private final Provider<FreeAnswerContract.View> viewProvider;

  public FreeAnswerModule_ProvidePresenterFactory(
      FreeAnswerModule module,
      Provider<FreeAnswerModel> freeAnswerModelProvider,
      Provider<FreeAnswerContract.View> viewProvider) {
    this.module = module;
    this.freeAnswerModelProvider = freeAnswerModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FreeAnswerPresenter get() {
    // The model argument is resolved before the view, left to right. A null presenter fails here
    // with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.providePresenter(freeAnswerModelProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same factory the constructor does, taking the module, model provider and view
   * provider in that order.
   */
  public static Factory<FreeAnswerPresenter> create(
      FreeAnswerModule module,
      Provider<FreeAnswerModel> freeAnswerModelProvider,
      Provider<FreeAnswerContract.View> viewProvider) {
    return new FreeAnswerModule_ProvidePresenterFactory(module, freeAnswerModelProvider, viewProvider);
  }
}
