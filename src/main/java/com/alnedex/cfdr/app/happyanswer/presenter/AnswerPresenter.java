/*
 * Declares a public presenter class that has no fields or methods.
 */
package com.alnedex.cfdr.app.happyanswer.presenter;

public class AnswerPresenter {
}
