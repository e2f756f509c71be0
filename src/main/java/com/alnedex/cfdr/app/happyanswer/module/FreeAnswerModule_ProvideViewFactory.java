package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.contract.FreeAnswerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} of {@link FreeAnswerContract.View}, calls the appropriate provider method on the
 * {@link FreeAnswerModule}.
 */
public final class FreeAnswerModule_ProvideViewFactory implements Factory<FreeAnswerContract.View> {
  private final FreeAnswerModule module;

  public FreeAnswerModule_ProvideViewFactory(FreeAnswerModule module) {
    this.module = module;
  }

  /**
   * Returns the view the module was built with. A null view throws NullPointerException.
   */
  @Override
  public FreeAnswerContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FreeAnswerContract.View> create(FreeAnswerModule module) {
    return new FreeAnswerModule_ProvideViewFactory(module);
  }
}
