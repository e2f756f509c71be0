/*
 * Dagger factory that hands out the TabHomeContract.View held by the TabHomeModule it was built
 * with; it asks the module again on each get() and caches nothing itself.
 */
package com.alnedex.cfdr.app.home.module;

import com.alnedex.cfdr.app.home.contract.TabHomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabHomeModule_ProvideViewFactory implements Factory<TabHomeContract.View> {
  private final TabHomeModule module;

  public TabHomeModule_ProvideViewFactory(TabHomeModule module) {
    this.module = module;
  }

  @Override
  public TabHomeContract.View get() {
    // If the module's provideView returns null, this throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabHomeContract.View> create(TabHomeModule module) {
    return new TabHomeModule_ProvideViewFactory(module);
  }
}
