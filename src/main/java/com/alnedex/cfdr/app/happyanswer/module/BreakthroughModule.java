/*
 * Supplies the breakthrough screen's dependencies to Dagger: the view given at construction, a
 * BreakthroughModel built from an injected ApiService, and a BreakthroughPresenter wired from
 * those two.
 */
package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.contract.BreakthroughContract;
import com.alnedex.cfdr.app.happyanswer.model.BreakthroughModel;
import com.alnedex.cfdr.app.happyanswer.presenter.BreakthroughPresenter;
import com.alnedex.cfdr.config.ApiService;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the breakthrough fragment's view; the model and presenter are built anew on each call.
 */
@Module
public class BreakthroughModule {

    /**
     * This is the module's only state, and it should be non-null because the generated view
     * factory rejects a null result.
     */
    private BreakthroughContract.View view;

    public BreakthroughModule(BreakthroughContract.View view){
        this.view = view;
    }

    @Provides
    public BreakthroughContract.View provideView(){
        return view;
    }

    @Provides
    public BreakthroughModel provideModel(ApiService apiService){
        return new BreakthroughModel(apiService);
    }

    /**
     * ApiService is not provided by this module, so whatever graph installs it must supply one for
     * provideModel.
     */
    @Provides
    public BreakthroughPresenter providePresenter(BreakthroughModel model, BreakthroughContract.View view){
        return new BreakthroughPresenter(model,view);
    }

}
