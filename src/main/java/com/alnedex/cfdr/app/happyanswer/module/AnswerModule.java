/*
 * Declares an empty module class with no fields or methods.
 */
package com.alnedex.cfdr.app.happyanswer.module;

public class AnswerModule {
}
