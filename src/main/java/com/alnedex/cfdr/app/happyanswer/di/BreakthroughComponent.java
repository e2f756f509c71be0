package com.alnedex.cfdr.app.happyanswer.di;

import com.alnedex.cfdr.app.happyanswer.fragment.BreakthroughFragment;
import com.alnedex.cfdr.app.happyanswer.module.BreakthroughModule;

import dagger.Subcomponent;

/**
 * Dagger subcomponent using BreakthroughModule; inject returns the same fragment it filled.
 */
@Subcomponent(modules = BreakthroughModule.class)
public interface BreakthroughComponent {
    BreakthroughFragment inject(BreakthroughFragment fragment);
}
