/*
 * Hands Dagger the challenge view passed at construction, a ChallengeModel made from the injected
 * ApiService, and a ChallengePresenter joining the two.
 */
package com.alnedex.cfdr.app.happyanswer.module;

import com.alnedex.cfdr.app.happyanswer.contract.ChallengeContract;
import com.alnedex.cfdr.app.happyanswer.model.ChallengeModel;
import com.alnedex.cfdr.app.happyanswer.presenter.ChallengePresenter;
import com.alnedex.cfdr.config.ApiService;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the challenge fragment's view; the model and presenter are built anew on each call.
 */
@Module
public class ChallengeModule {

    /**
     * Held for the module's lifetime and returned as is by provideView; a null here fails in the
     * generated view factory.
     */
    private ChallengeContract.View view;

    public ChallengeModule(ChallengeContract.View view){
        this.view = view;
    }

    @Provides
    public ChallengeContract.View provideView(){
        return view;
    }

    @Provides
    public ChallengeModel provideModel(ApiService apiService){
        return new ChallengeModel(apiService);
    }

    /**
     * Dagger fills both arguments from this module's own provideModel and provideView.
     */
    @Provides
    public ChallengePresenter providePresenter(ChallengeModel model, ChallengeContract.View view){
        return new ChallengePresenter(model,view);
    }

}
