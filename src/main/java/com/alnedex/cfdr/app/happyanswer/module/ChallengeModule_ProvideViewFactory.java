package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.contract.ChallengeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} of {@link ChallengeContract.View}, calls the appropriate provider method on the
 * {@link ChallengeModule}.
 */
public final class ChallengeModule_ProvideViewFactory implements Factory<ChallengeContract.View> {
  private final ChallengeModule module;

  public ChallengeModule_ProvideViewFactory(ChallengeModule module) {
    this.module = module;
  }

  /**
   * Returns the view the module was built with. A null view throws NullPointerException.
   */
  @Override
  public ChallengeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengeContract.View> create(ChallengeModule module) {
    return new ChallengeModule_ProvideViewFactory(module);
  }
}
