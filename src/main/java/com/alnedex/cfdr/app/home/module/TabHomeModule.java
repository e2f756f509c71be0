/*
 * Supplies the tab home screen's view, model and presenter to a Dagger graph. The view is the
 * instance given to the constructor, and each model or presenter request builds a new object.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.TabHomeContract;
import com.alnedex.cfdr.app.home.model.TabHomeModel;
import com.alnedex.cfdr.app.home.presenter.TabHomePresenter;
import com.alnedex.cfdr.config.ApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class TabHomeModule {
	private TabHomeContract.View view;

	public TabHomeModule(TabHomeContract.View view){
		this.view = view;
	}

	@Provides
	public TabHomeContract.View provideView(){
		return view;
	}

	@Provides
	public TabHomeModel provideModel(ApiService apiService){
		return new TabHomeModel(apiService);
	}

	/**
	 * Asks for the concrete TabHomeModel, so the graph satisfies it through provideModel, and
	 * passes the model before the view to the presenter constructor.
	 */
	@Provides
	public TabHomePresenter providePresenter(TabHomeModel model, TabHomeContract.View view){
		return new TabHomePresenter(model,view);
	}

}
