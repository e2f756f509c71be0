package com.alnedex.cfdr.app.mine.module;

import com.alnedex.cfdr.app.mine.contract.LoginContract;
import com.alnedex.cfdr.app.mine.model.LoginModel;
import com.alnedex.cfdr.app.mine.presenter.LoginPresenter;
import com.alnedex.cfdr.config.ApiService;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the login screen's view, model and presenter. The view is fixed when the module is
 * constructed.
 */
@Module
public class LoginModule {

    private LoginContract.View view;

    public LoginModule(LoginContract.View view){
        this.view = view;
    }

    @Provides
    public LoginContract.View provideView(){
        return view;
    }

    @Provides
    public LoginModel provideModel(ApiService apiService){
        return new LoginModel(apiService);
    }

    @Provides
    public LoginPresenter providePresenter(LoginModel model, LoginContract.View view){
        return new LoginPresenter(model,view);
    }

}
