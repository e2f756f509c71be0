package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.contract.BreakthroughContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} of {@link BreakthroughContract.View}, calls the appropriate provider method on the
 * {@link BreakthroughModule}.
 */
public final class BreakthroughModule_ProvideViewFactory implements Factory<BreakthroughContract.View> {
  private final BreakthroughModule module;

  public BreakthroughModule_ProvideViewFactory(BreakthroughModule module) {
    this.module = module;
  }

  /**
   * Returns the view the module was built with. A null view throws NullPointerException.
   */
  @Override
  public BreakthroughContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BreakthroughContract.View> create(BreakthroughModule module) {
    return new BreakthroughModule_ProvideViewFactory(module);
  }
}
