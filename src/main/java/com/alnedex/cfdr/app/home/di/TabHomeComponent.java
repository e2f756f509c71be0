/*
 * Dagger subcomponent that fills a TabHomeFragment's injectable fields using the bindings
 * TabHomeModule supplies.
 */
package com.alnedex.cfdr.app.home.di;

import com.alnedex.cfdr.app.home.fragment.TabHomeFragment;
import com.alnedex.cfdr.app.home.module.TabHomeModule;

import dagger.Subcomponent;

@Subcomponent(modules = TabHomeModule.class)
public interface TabHomeComponent {
    TabHomeFragment inject(TabHomeFragment fragment);
}
