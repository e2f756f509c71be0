/*
 * Adapts BaseModule.provideBasePresenter to a Dagger Factory. get() asks the view provider and
 * then the model provider for their values, passes both to the module and returns the resulting
 * presenter. A null presenter is rejected rather than returned.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.BaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BaseModule_ProvideBasePresenterFactory
    implements Factory<BaseContract.Presenter> {
  private final BaseModule module;

  private final Provider<BaseContract.View> viewProvider;

  private final Provider<BaseContract.Model> modelProvider;

  public BaseModule_ProvideBasePresenterFactory(
      BaseModule module,
      Provider<BaseContract.View> viewProvider,
      Provider<BaseContract.Model> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public BaseContract.Presenter get() {
    // Java evaluates arguments left to right, so the view is obtained before the model; a null
    // presenter throws NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideBasePresenter(viewProvider.get(), modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // Builds the same factory as the constructor.
  public static Factory<BaseContract.Presenter> create(
      BaseModule module,
      Provider<BaseContract.View> viewProvider,
      Provider<BaseContract.Model> modelProvider) {
    return new BaseModule_ProvideBasePresenterFactory(module, viewProvider, modelProvider);
  }
}
