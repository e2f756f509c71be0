/*
 * Dagger subcomponent that injects MyWalletActivity with bindings from MyWalletModule and returns
 * the activity it was given.
 */
package com.alnedex.cfdr.app.mine.di;

import com.alnedex.cfdr.app.mine.activity.MyWalletActivity;
import com.alnedex.cfdr.app.mine.module.MyWalletModule;

import dagger.Subcomponent;

@Subcomponent(modules = MyWalletModule.class)
public interface MyWalletComponent {

    MyWalletActivity inject(MyWalletActivity myWalletActivity);
}
