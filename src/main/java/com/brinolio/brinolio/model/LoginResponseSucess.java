/*
 * Gson model for the login reply: a status, an error_message on failure and a Data object with the
 * account fields on success. The fields have only getters; setData is the one way to replace the
 * parsed account.
 */
package com.brinolio.brinolio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to neUserLogin.
 */
public class LoginResponseSucess {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("error_message")
    @Expose
    private String error_message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public String getError_message() {
        return error_message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The account as the login reply returns it. Every field except id is a string, including
     * subscription_id, school_id and level, so any numeric use needs parsing.
     */
    public static class Data {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("referral_code")
        @Expose
        private String referralCode;
        /**
         * Null when the reply omits subscription_id. A string here, as in Profile.Data.
         */
        @SerializedName("subscription_id")
        @Expose
        private String subscriptionId;
        @SerializedName("device_id")
        @Expose
        private String deviceId;
        @SerializedName("school_id")
        @Expose
        private String schoolId;
        @SerializedName("level")
        @Expose
        private String level;

        /**
         * id is the only boxed Integer in Data, so it is null, not zero, when the key is absent.
         */
        public Integer getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getLevel() {
            return level;
        }
    }
}
