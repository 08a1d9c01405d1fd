/*
 * Holds the computerstart reply: a status and user1, whose id is a number while match_id comes as
 * text, the same form the multipart match_id parts of roundSucess and UseHint carry.
 */
package com.brinolio.brinolio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to computerstart: the new match.
 */
public class OnlineToHumain {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("user1")
    @Expose
    private User1 user1;

    public Integer getStatus() {
        return status;
    }

    public User1 getUser1() {
        return user1;
    }

    /**
     * Null when the reply has no "user1" object, so check it before calling getMatchId.
     */
    public static class User1 {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("match_id")
        @Expose
        private String matchId;

        public Integer getId() {
            return id;
        }

        public String getMatchId() {
            return matchId;
        }
    }
}
