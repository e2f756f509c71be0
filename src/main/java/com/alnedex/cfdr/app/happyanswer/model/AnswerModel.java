/*
 * Declares an empty model class with no fields or methods.
 */
package com.alnedex.cfdr.app.happyanswer.model;

public class AnswerModel {
}
