/*
 * Dagger factory that hands out the SplashContract.View held by the SplashModule it was built
 * with; it asks the module again on each get() and caches nothing itself.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideViewFactory implements Factory<SplashContract.View> {
  private final SplashModule module;

  public SplashModule_ProvideViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashContract.View get() {
    // If the module's provideView returns null, this throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashContract.View> create(SplashModule module) {
    return new SplashModule_ProvideViewFactory(module);
  }
}
