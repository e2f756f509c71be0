/*
 * Dagger subcomponent that injects LoginActivity using LoginModule's bindings and returns the
 * injected activity.
 */
package com.alnedex.cfdr.app.mine.di;

import com.alnedex.cfdr.app.mine.activity.LoginActivity;
import com.alnedex.cfdr.app.mine.module.LoginModule;

import dagger.Subcomponent;

@Subcomponent(modules = LoginModule.class)
public interface LoginComponent {

    LoginActivity inject(LoginActivity loginActivity);
}
