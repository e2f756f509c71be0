/*
 * Application subclass that runs at process start. It publishes itself and the screen width as
 * static fields, builds the Dagger AppComponent, configures Fresco and starts the ad SDK.
 * Fragments reach the component through the static applicationLike and getAppComponent(), so both
 * are usable only after onCreate has run.
 */
package com.alnedex.cfdr;

import android.app.Application;

import com.alnedex.cfdr.di.AppComponent;
import com.alnedex.cfdr.di.AppModule;
import com.alnedex.cfdr.di.DaggerAppComponent;
import com.alnedex.lib_network.di.ApiModule;
import com.alnedex.lib_utils.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

public class EstateApplicationLike extends Application {
    /**
     * Set first in onCreate, so the rest of this method and every later screen can reach the
     * instance and its component.
     */
    public static EstateApplicationLike applicationLike;
    // 屏幕宽度（px）
    public static int screenWidth;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike = this;
        Utils.init(this);
        // Width of the display in pixels, read once at start-up.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // AppModule receives this Application; fragments call plus(...) on this component to get
        // their own subcomponents.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .apiModule(new ApiModule())
                .build();

        // 不用 Fresco 的 native 代码
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());

        // 广告 SDK：holder 里调 MyManager.init
        ObvaDexAdManagerHolder.init(this, "YOUR_OBVADEX_AD_APP_ID", "YOUR_OBVADEX_AD_APP_KEY", BuildConfig.DEBUG);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
