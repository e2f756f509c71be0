/*
 * Adapts HomeModule.provideHomePresenter to a Dagger Factory producing the concrete HomePresenter
 * type. get() asks the model provider and then the view provider for their values, passes them to
 * the module in that order and returns the presenter. A null presenter is rejected.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.HomeContract;
import com.alnedex.cfdr.app.home.presenter.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class HomeModule_ProvideHomePresenterFactory
		implements Factory<HomePresenter> {
	private final HomeModule module;

	private final Provider<HomeContract.Model> homeModelProvider;

	private final Provider<HomeContract.View> viewProvider;

	public HomeModule_ProvideHomePresenterFactory(
			HomeModule module,
			Provider<HomeContract.Model> homeModelProvider,
			Provider<HomeContract.View> viewProvider) {
		this.module = module;
		this.homeModelProvider = homeModelProvider;
		this.viewProvider = viewProvider;
	}

	@Override
	public HomePresenter get() {
		// The model comes first here, unlike the base presenter factory where the view is passed
		// first; the argument order must match provideHomePresenter's parameters.
		return Preconditions.checkNotNull(
				module.provideHomePresenter(homeModelProvider.get(), viewProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	// Builds the same factory as the constructor.
	public static Factory<HomePresenter> create(
			HomeModule module,
			Provider<HomeContract.Model> homeModelProvider,
			Provider<HomeContract.View> viewProvider) {
		return new HomeModule_ProvideHomePresenterFactory(module, homeModelProvider, viewProvider);
	}
}
