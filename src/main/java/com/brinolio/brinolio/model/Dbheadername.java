/*
 * Holds the name of a table, "dictionary", and of its columns as public static constants, and
 * doubles as a mutable holder for one row's values through instance getters and setters. Nothing
 * in the code links a column name to the field that holds its value, so any caller that maps a row
 * onto this object has to pair each column name with its setter itself. A new instance has id 0
 * and every string field null until it is set.
 */
package com.brinolio.brinolio.model;

public class Dbheadername {

    public Dbheadername() {}

    /**
     * Each static getter returns one constant unchanged, so reading the public field directly
     * gives the same string.
     */
    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getColumnId() {
        return COLUMN_ID;
    }

    public static String getColumnWord() {
        return COLUMN_WORD;
    }

    public static String getStatus() {
        return status;
    }

    public static String getSynonym() {
        return synonym;
    }

    public static String getCreated_at() {
        return created_at;
    }

    public static String getUpdated_at() {
        return updated_at;
    }

    public static String getLetter() {
        return letter;
    }

    //header Table
    public static final String TABLE_NAME = "dictionary";
    /**
     * The string values, not the Java field names, are the column names a query would use: the
     * field definition maps to column "definition" and letterexample to column "example".
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_WORD = "word";
    public static final String definition = "definition";
    public static final String synonym = "synonym";
    public static final String letterexample = "example";
    public static final String letter = "letter";
    public static final String status = "status";
    public static final String created_at = "created_at";
    public static final String updated_at = "updated_at";

    /**
     * Per-row values, one field per column above; the _data suffix keeps them apart from the
     * static name constants with similar names, such as synonym and synonym_data.
     */
    private int id;
    private String word;
    private String definition_data;
    private String synonym_data;
    private String example_data;
    private String letter_data;
    private String status_data;
    private String created_at_data;
    private String updated_at_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDefinition_data() {
        return definition_data;
    }

    public void setDefinition_data(String definition_data) {
        this.definition_data = definition_data;
    }

    public String getSynonym_data() {
        return synonym_data;
    }

    public void setSynonym_data(String synonym_data) {
        this.synonym_data = synonym_data;
    }

    public String getExample_data() {
        return example_data;
    }

    public void setExample_data(String example_data) {
        this.example_data = example_data;
    }

    public String getLetter_data() {
        return letter_data;
    }

    public void setLetter_data(String letter_data) {
        this.letter_data = letter_data;
    }

    public String getStatus_data() {
        return status_data;
    }

    public void setStatus_data(String status_data) {
        this.status_data = status_data;
    }

    public String getCreated_at_data() {
        return created_at_data;
    }

    public void setCreated_at_data(String created_at_data) {
        this.created_at_data = created_at_data;
    }

    public String getUpdated_at_data() {
        return updated_at_data;
    }

    public void setUpdated_at_data(String updated_at_data) {
        this.updated_at_data = updated_at_data;
    }
}
