/*
 * Declares an empty class with no members, annotations or behavior.
 */
package com.alnedex.cfdr.app.mine.module;

public class TabMineModule {

}
