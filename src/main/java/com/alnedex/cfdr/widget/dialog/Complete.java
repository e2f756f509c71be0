/*
 * Declares a no-argument callback named complete for callers to implement.
 */
package com.alnedex.cfdr.widget.dialog;

public interface Complete {

    void complete();

}
