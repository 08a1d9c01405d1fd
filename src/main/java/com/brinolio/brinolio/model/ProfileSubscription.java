/*
 * Gson model for the subscription reply. data holds the subscription id and its creation time, and
 * a separate subscription object carries a status string.
 */
package com.brinolio.brinolio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's subscription.
 */
public class ProfileSubscription {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("subscription")
    @Expose
    private Subscription subscription;

    public Integer getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * Both fields are strings; created_at is not parsed here.
     */
    public static class Data {
        @SerializedName("subscription_id")
        @Expose
        private String subscriptionId;
        @SerializedName("created_at")
        @Expose
        private String createdAt;

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }

    /**
     * This status is a string, separate from the reply's Integer status, so a check must read the
     * one it means.
     */
    public static class Subscription {
        @SerializedName("status")
        @Expose
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
