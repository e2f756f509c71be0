/*
 * Plain empty interface for the mine tab, with no Dagger annotation.
 */
package com.alnedex.cfdr.app.mine.di;

public interface TabMineComponent {

}
