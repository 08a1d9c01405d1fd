/*
 * Gson model for the notification reply: a status, a top-level link string and a data object whose
 * only field is the numeric id.
 */
package com.brinolio.brinolio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The notification pop-up: a link and the notification's id.
 */
public class userInfoModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public String getLink() {
        return link;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data mirrors the JSON nesting, so the id is reached as getData().getId(), and data itself
     * may be null.
     */
    public static class Data {
        @SerializedName("id")
        @Expose
        private Integer id;

        public Integer getId() {
            return id;
        }
    }
}
