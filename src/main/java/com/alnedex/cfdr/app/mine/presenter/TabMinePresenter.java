/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.alnedex.cfdr.app.mine.presenter;

public class TabMinePresenter {

}
