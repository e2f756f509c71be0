/*
 * Empty model class for the mine tab, with no fields or methods.
 */
package com.alnedex.cfdr.app.mine.model;

public class TabMineModel {
}
