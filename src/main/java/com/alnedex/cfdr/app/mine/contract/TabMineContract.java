/*
 * Empty contract interface for the mine tab; it declares no members.
 */
package com.alnedex.cfdr.app.mine.contract;

public interface TabMineContract {

}
