/*
 * Cue-card response that carries only the index of the right option for the question asked.
 */
package com.alnedex.cfdr.app.happyanswer.entity;

/**
 * 提示卡：answersite 是正确选项的下标。
 */
public class CueCardEntity {
    /**
     * code : 0
     * message :
     * data : {"answersite":2}
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * answersite : 2
         */
        private int answersite;

        /**
         * Index into the question's options list, counted from 0, so 2 is the third option.
         */
        public int getAnswersite() {
            return answersite;
        }
    }
}
