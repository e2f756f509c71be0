/*
 * Adapts BaseModule.provideBaseView to a Dagger Factory. get() returns the view stored in the
 * module and throws NullPointerException with the fixed message if the module was built with a
 * null view.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.BaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BaseModule_ProvideBaseViewFactory implements Factory<BaseContract.View> {
  private final BaseModule module;

  public BaseModule_ProvideBaseViewFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public BaseContract.View get() {
    return Preconditions.checkNotNull(
        module.provideBaseView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseContract.View> create(BaseModule module) {
    return new BaseModule_ProvideBaseViewFactory(module);
  }
}
