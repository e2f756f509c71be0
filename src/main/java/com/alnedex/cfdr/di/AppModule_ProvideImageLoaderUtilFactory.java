/*
 * Adapts AppModule.provideImageLoaderUtil to Dagger's Factory interface: each get() takes a client
 * from the given provider, calls the module, and throws NullPointerException if the module returns
 * null.
 */
package com.alnedex.cfdr.di;

import com.alnedex.cfdr.utils.imageloader.ImageLoaderUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideImageLoaderUtilFactory implements Factory<ImageLoaderUtil> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideImageLoaderUtilFactory(
      AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageLoaderUtil get() {
    // Unscoped, so every call builds a new Picasso; callers that need one instance must wrap this
    // factory, as DoubleCheck does in DaggerAppComponent.
    return Preconditions.checkNotNull(
        module.provideImageLoaderUtil(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoaderUtil> create(
      AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideImageLoaderUtilFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link AppModule#provideImageLoaderUtil(OkHttpClient)}. */
  public static ImageLoaderUtil proxyProvideImageLoaderUtil(
      AppModule instance, OkHttpClient okHttpClient) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideImageLoaderUtil(okHttpClient);
  }
}
