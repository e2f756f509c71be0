/*
 * Provides app-wide objects to the dependency graph: the application given to the constructor, an
 * ApiService created from the injected Retrofit, and an ImageLoaderUtil whose Picasso fetches
 * images through the injected OkHttpClient.
 */
package com.alnedex.cfdr.di;

import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.config.ApiService;
import com.alnedex.cfdr.utils.imageloader.ImageLoaderUtil;
import com.alnedex.cfdr.utils.imageloader.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Module
public class AppModule {

    private final EstateApplicationLike application;

    public AppModule(EstateApplicationLike application) {
        this.application = application;
    }

    @Provides
    @Singleton
    EstateApplicationLike provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    ImageLoaderUtil provideImageLoaderUtil(OkHttpClient okHttpClient) {
        Picasso picasso = new Picasso.Builder(application).downloader(new OkHttp3Downloader(okHttpClient)).build();
        try {
            // Picasso throws if a global instance was already set; the exception is printed and
            // swallowed, and the new instance is still wrapped and returned.
            Picasso.setSingletonInstance(picasso);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ImageLoaderUtil(picasso);
    }

}
