package com.alnedex.cfdr.app.happyanswer.di;

import com.alnedex.cfdr.app.happyanswer.fragment.FreeAnswerFragment;
import com.alnedex.cfdr.app.happyanswer.module.FreeAnswerModule;

import dagger.Subcomponent;

/**
 * Dagger subcomponent using FreeAnswerModule; inject returns the same fragment it filled.
 */
@Subcomponent(modules = FreeAnswerModule.class)
public interface FreeAnswerComponent {
    FreeAnswerFragment inject(FreeAnswerFragment fragment);
}
