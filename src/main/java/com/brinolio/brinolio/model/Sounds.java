/*
 * Gson model with a status code and a base path string; no file name is stored, so each sound's
 * location is built from this base.
 */
package com.brinolio.brinolio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where the letter sounds are: path + "/" + "a.mp3".
 */
public class Sounds {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("path")
    @Expose
    private String path;

    public Integer getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }
}
