/*
 * Dagger subcomponent that fills a HomeActivity's injectable fields using the bindings HomeModule
 * supplies.
 */
package com.alnedex.cfdr.app.home.di;

import com.alnedex.cfdr.app.home.activity.HomeActivity;
import com.alnedex.cfdr.app.home.module.HomeModule;

import dagger.Subcomponent;

@Subcomponent(modules = HomeModule.class)
public interface HomeComponent {
    HomeActivity inject(HomeActivity activity);
}
