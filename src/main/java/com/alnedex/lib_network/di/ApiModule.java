/*
 * Dagger module supplying a singleton-scoped OkHttpClient with 15-second connect, read and write
 * timeouts, and a singleton-scoped Retrofit built on it that parses JSON with Gson and returns
 * RxJava 2 types.
 */
package com.alnedex.lib_network.di;

import com.alnedex.cfdr.config.UrlData;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetroft(OkHttpClient okHttpClient) {
        // The base URL is read once, when the singleton is first built, so later changes in
        // UrlData don't reach it.
        return new Retrofit.Builder()
                .baseUrl(UrlData.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
