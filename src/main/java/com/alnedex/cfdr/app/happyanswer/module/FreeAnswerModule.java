/*
 * Gives Dagger the free-answer view passed in at construction, a FreeAnswerModel built on the
 * injected ApiService, and a FreeAnswerPresenter combining them.
 */
package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.contract.FreeAnswerContract;
import com.alnedex.cfdr.app.happyanswer.model.FreeAnswerModel;
import com.alnedex.cfdr.app.happyanswer.presenter.FreeAnswerPresenter;
import com.alnedex.cfdr.config.ApiService;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the free-answer fragment's view; the model and presenter are built anew on each call.
 */
@Module
public class FreeAnswerModule {

    /**
     * Sole state of the module; provideView returns it unchanged, and the generated view factory
     * refuses a null.
     */
    private FreeAnswerContract.View view;

    public FreeAnswerModule(FreeAnswerContract.View view){
        this.view = view;
    }

    @Provides
    public FreeAnswerContract.View provideView(){
        return view;
    }

    @Provides
    public FreeAnswerModel provideModel(ApiService apiService){
        return new FreeAnswerModel(apiService);
    }

    /**
     * The model and view arguments come from provideModel and provideView in this same module.
     */
    @Provides
    public FreeAnswerPresenter providePresenter(FreeAnswerModel model, FreeAnswerContract.View view){
        return new FreeAnswerPresenter(model,view);
    }

}
