/*
 * Adapts TabHomeModule.providePresenter to a Dagger Factory. get() takes a model from the model
 * provider and then a view from the view provider, passes both to the module in that order and
 * returns the new TabHomePresenter. A null presenter is rejected.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.TabHomeContract;
import com.alnedex.cfdr.app.home.model.TabHomeModel;
import com.alnedex.cfdr.app.home.presenter.TabHomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabHomeModule_ProvidePresenterFactory implements Factory<TabHomePresenter> {
  private final TabHomeModule module;

  private final Provider<TabHomeModel> tabHomeModelProvider;

  private final Provider<TabHomeContract.View> viewProvider;

  public TabHomeModule_ProvidePresenterFactory(TabHomeModule module,
      Provider<TabHomeModel> tabHomeModelProvider,
      Provider<TabHomeContract.View> viewProvider) {
    this.module = module;
    this.tabHomeModelProvider = tabHomeModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public TabHomePresenter get() {
    // The model provider is queried before the view provider; if the model provider builds afresh,
    // each call gives the presenter its own model.
    return Preconditions.checkNotNull(
        module.providePresenter(tabHomeModelProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Builds the same factory as the constructor, taking the dependencies in the same order.
  public static Factory<TabHomePresenter> create(TabHomeModule module,
      Provider<TabHomeModel> tabHomeModelProvider, Provider<TabHomeContract.View> viewProvider) {
    return new TabHomeModule_ProvidePresenterFactory(module, tabHomeModelProvider, viewProvider);
  }
}
