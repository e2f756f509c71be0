/*
 * Declares an abstract BaseActivity subclass with no members of its own.
 */
package com.alnedex.cfdr.base;

import com.alnedex.lib_uiframework.base.BaseActivity;

public abstract class BasePhotoImproveActivity extends BaseActivity {

}
