/*
 * Supplies the base screen's view, model and presenter to a Dagger graph: the view is the instance
 * given to the constructor, while each model or presenter request builds a new object wired from
 * the graph's ApiService and this view.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.BaseContract;
import com.alnedex.cfdr.app.home.model.BaseModel;
import com.alnedex.cfdr.app.home.presenter.BasePresenter;
import com.alnedex.cfdr.config.ApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class BaseModule {

    /**
     * Fixed for the module's lifetime; provideBaseView returns this same reference on every
     * request.
     */
    private BaseContract.View mView;

    public BaseModule(BaseContract.View view) {
        mView = view;
    }

    @Provides
    public BaseContract.View provideBaseView() {
        return mView;
    }

    //在注入BaseModel到BasePresenter时，调用的是此方法
    @Provides
    public BaseContract.Model provideBaseModel(ApiService apiService) {
        return new BaseModel(apiService);
    }

    //在注入BasePresenter时，调用的是此方法
    @Provides
    public BaseContract.Presenter provideBasePresenter(BaseContract.View view, BaseContract.Model model) {
        return new BasePresenter(view, model);
    }
}
