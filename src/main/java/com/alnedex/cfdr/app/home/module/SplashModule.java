/*
 * Gives Dagger the splash screen's graph: the view fixed at construction, a SplashModel over the
 * injected ApiService, and a SplashPresenter built from both.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.SplashContract;
import com.alnedex.cfdr.app.home.model.SplashModel;
import com.alnedex.cfdr.app.home.presenter.SplashPresenter;
import com.alnedex.cfdr.config.ApiService;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the splash screen's view; SplashModel and SplashPresenter are built anew on each call.
 */
@Module
public class SplashModule {

    private SplashContract.View view;

    public SplashModule(SplashContract.View view){
        this.view = view;
    }

    @Provides
    public SplashContract.View provideView(){
        return view;
    }

    @Provides
    public SplashModel provideModel(ApiService apiService){
        return new SplashModel(apiService);
    }

    @Provides
    public SplashPresenter providePresenter(SplashModel model, SplashContract.View view){
        // SplashPresenter takes the model first and the view second, the same order as this
        // method's parameters.
        return new SplashPresenter(model,view);
    }

}
