package com.alnedex.cfdr.app.happyanswer.di;

import com.alnedex.cfdr.app.happyanswer.fragment.ChallengeFragment;
import com.alnedex.cfdr.app.happyanswer.module.ChallengeModule;

import dagger.Subcomponent;

/**
 * Dagger subcomponent using ChallengeModule; inject returns the same fragment it filled.
 */
@Subcomponent(modules = ChallengeModule.class)
public interface ChallengeComponent {
    ChallengeFragment inject(ChallengeFragment fragment);
}
