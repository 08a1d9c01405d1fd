/*
 * Gson model holding one boxed play_status value, which stays null if the reply lacks that key.
 */
package com.brinolio.brinolio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Whether the user has a match in play (play_status 0 means none).
 */
public class GameStatus {
    @SerializedName("play_status")
    @Expose
    private Integer playStatus;

    public Integer getPlayStatus() {
        return playStatus;
    }
}
