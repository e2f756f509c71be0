package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.HomeContract;
import com.alnedex.cfdr.app.home.model.HomeModel;
import com.alnedex.cfdr.app.home.presenter.HomePresenter;
import com.alnedex.cfdr.config.ApiService;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the home screen's view. The model is bound as HomeContract.Model, and the presenter is
 * provided model first although HomePresenter takes the view first.
 */
@Module
public class HomeModule {

    private HomeContract.View view;

    public HomeModule(HomeContract.View view){
        this.view = view;
    }

    @Provides
    public HomeContract.View provideHomeView(){
        return view;
    }

    @Provides
    public HomeContract.Model provideHomeModel(ApiService apiService){
        return new HomeModel(apiService);
    }

    @Provides
    public HomePresenter provideHomePresenter(HomeContract.Model model, HomeContract.View view){
        return new HomePresenter(view,model);
    }

}
