/*
 * Gson model for the dictionary reply: a status plus one nested Data object that holds the word
 * and its definition as plain strings.
 */
package com.brinolio.brinolio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A dictionary look-up: a word found for the search, with its definition.
 */
public class DecWordResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * A boxed Integer, so it is null when the reply omits status.
     */
    public Integer getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("word")
        @Expose
        private String word;
        @SerializedName("definition")
        @Expose
        private String definition;

        public String getWord() {
            return word;
        }

        /**
         * setWord lets a caller replace the word after parsing; definition has no setter and keeps
         * what Gson read.
         */
        public void setWord(String word) {
            this.word = word;
        }

        public String getDefinition() {
            return definition;
        }
    }
}
