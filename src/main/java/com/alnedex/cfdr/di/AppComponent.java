/*
 * Declares the root Singleton graph built from AppModule and ApiModule. Each screen passes its
 * module to the matching plus overload and injects through the returned child, while
 * SelectImageFragment is filled directly from the root.
 */
package com.alnedex.cfdr.di;

import com.alnedex.cfdr.app.happyanswer.di.BreakthroughComponent;
import com.alnedex.cfdr.app.happyanswer.di.ChallengeComponent;
import com.alnedex.cfdr.app.happyanswer.di.FreeAnswerComponent;
import com.alnedex.cfdr.app.happyanswer.module.BreakthroughModule;
import com.alnedex.cfdr.app.happyanswer.module.ChallengeModule;
import com.alnedex.cfdr.app.happyanswer.module.FreeAnswerModule;
import com.alnedex.cfdr.app.home.di.HomeComponent;
import com.alnedex.cfdr.app.home.di.SplashComponent;
import com.alnedex.cfdr.app.home.di.TabHomeComponent;
import com.alnedex.cfdr.app.home.module.HomeModule;
import com.alnedex.cfdr.app.home.module.SplashModule;
import com.alnedex.cfdr.app.home.module.TabHomeModule;
import com.alnedex.cfdr.app.mine.di.LoginComponent;
import com.alnedex.cfdr.app.mine.di.MyWalletComponent;
import com.alnedex.cfdr.app.mine.module.LoginModule;
import com.alnedex.cfdr.app.mine.module.MyWalletModule;
import com.alnedex.cfdr.widget.selectimagehelper.fragment.SelectImageFragment;
import com.alnedex.lib_network.di.ApiModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * ApiModule supplies the OkHttpClient and Retrofit that AppModule's ApiService and ImageLoaderUtil
 * bindings consume, so the builder needs both modules.
 */
@Component(modules = {AppModule.class, ApiModule.class})
@Singleton
public interface AppComponent {

    // Each plus call returns a new child component for one screen. The child's bindings can also
    // use the singleton ApiService from this graph.
    HomeComponent plus(HomeModule module);
    SplashComponent plus(SplashModule module);
    LoginComponent plus(LoginModule module);
    TabHomeComponent plus(TabHomeModule module);
    // Java picks the overload from the module's static type, and the created child rejects a null
    // module with checkNotNull at once.
    BreakthroughComponent plus(BreakthroughModule module);
    FreeAnswerComponent plus(FreeAnswerModule module);
    ChallengeComponent plus(ChallengeModule module);
    MyWalletComponent plus(MyWalletModule module);
    // Gives the fragment the cached ImageLoaderUtil and returns nothing, unlike the child
    // components' inject methods.
    void inject(SelectImageFragment fragment);

}
