/*
 * Holds the reply type shared by getWordLostWithDefination, createMatchLossWord and
 * addSuggestedWord: a status plus a list of rows, each giving incorrect_word, correct_word and
 * word_meaning as text.
 */
package com.brinolio.brinolio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list of words the player lost, each with the word that could have been made.
 */
public class WordLostWithDefination {
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null, not empty, when the reply has no "data" array, so loops over getData() need a null
     * check; setData stores the given list as is.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Integer getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public static class Datum {
        @SerializedName("incorrect_word")
        @Expose
        private String incorrectWord;
        @SerializedName("correct_word")
        @Expose
        private String correctWord;
        @SerializedName("word_meaning")
        @Expose
        private String wordMeaning;

        public String getIncorrectWord() {
            return incorrectWord;
        }

        public String getCorrectWord() {
            return correctWord;
        }

        public String getWordMeaning() {
            return wordMeaning;
        }
    }
}
