/*
 * Binds the wallet screen's view, model and presenter for injection. The view is fixed when the
 * module is constructed. The model is built from an injected ApiService, and the presenter
 * combines that model with the view binding.
 */
package com.alnedex.cfdr.app.mine.module;

import com.alnedex.cfdr.app.mine.contract.MyWalletContract;
import com.alnedex.cfdr.app.mine.model.MyWalletModel;
import com.alnedex.cfdr.app.mine.presenter.MyWalletPresenter;
import com.alnedex.cfdr.config.ApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class MyWalletModule {

    private MyWalletContract.View view;

    public MyWalletModule(MyWalletContract.View view){
        this.view = view;
    }

    @Provides
    public MyWalletContract.View provideView(){
        return view;
    }

    @Provides
    public MyWalletModel provideModel(ApiService apiService){
        return new MyWalletModel(apiService);
    }

    @Provides
    public MyWalletPresenter providePresenter(MyWalletModel myWalletModel, MyWalletContract.View view){
        return new MyWalletPresenter(myWalletModel,view);
    }


}
