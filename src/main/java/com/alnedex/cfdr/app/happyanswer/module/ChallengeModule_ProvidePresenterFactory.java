/*
 * Supplies a ChallengePresenter by taking a ChallengeModel and a ChallengeContract.View from their
 * providers and passing both to the module's providePresenter. Every get() repeats both lookups
 * and the providePresenter call. Sharing one presenter therefore depends on scoping applied
 * outside this class.
 */
package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.contract.ChallengeContract;
import com.alnedex.cfdr.app.happyanswer.model.ChallengeModel;
import com.alnedex.cfdr.app.happyanswer.presenter.ChallengePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link ChallengePresenter}, calls the appropriate provider method on the
 * {@link ChallengeModule}.
 */
public final class ChallengeModule_ProvidePresenterFactory implements Factory<ChallengePresenter> {
  private final ChallengeModule module;

  private final Provider<ChallengeModel> challengeModelProvider;

  private final Provider<ChallengeContract.View> viewProvider;

  public ChallengeModule_ProvidePresenterFactory(
      ChallengeModule module,
      Provider<ChallengeModel> challengeModelProvider,
      Provider<ChallengeContract.View> viewProvider) {
    this.module = module;
    this.challengeModelProvider = challengeModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChallengePresenter get() {
    // The model is fetched before the view because Java evaluates arguments left to right. A null
    // result is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePresenter(challengeModelProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with arguments in the same order: module, model provider, view
   * provider.
   */
  public static Factory<ChallengePresenter> create(
      ChallengeModule module,
      Provider<ChallengeModel> challengeModelProvider,
      Provider<ChallengeContract.View> viewProvider) {
    return new ChallengeModule_ProvidePresenterFactory(module, challengeModelProvider, viewProvider);
  }
}
