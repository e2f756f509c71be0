/*
 * Dagger subcomponent that fills a SplashActivity's injectable fields using the bindings
 * SplashModule supplies.
 */
package com.alnedex.cfdr.app.home.di;

import com.alnedex.cfdr.app.home.activity.SplashActivity;
import com.alnedex.cfdr.app.home.module.SplashModule;

import dagger.Subcomponent;

@Subcomponent(modules = SplashModule.class)
public interface SplashComponent {
    SplashActivity inject(SplashActivity activity);
}
