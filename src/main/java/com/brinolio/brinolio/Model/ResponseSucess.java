/*
 * Holds the reply shape that many ApiInterface calls share, from registration, password and logout
 * calls to feedback, support, roundSucess and the purchase calls. Since one class serves them all,
 * each reply fills only the keys it sends and the rest stay null; renaming a @SerializedName here
 * changes parsing for every one of those calls.
 */
package com.brinolio.brinolio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The common reply of the form and registration calls.
 */
public class ResponseSucess {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success_message")
    @Expose
    private String successMessage;
    /**
     * The field keeps the JSON key's underscore, and its getter follows it as getError_message
     * rather than getErrorMessage.
     */
    @SerializedName("error_message")
    @Expose
    private String error_message;
    /**
     * Null unless the reply has a "data" object; id is the only number in it, every other field
     * arrives as text.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccessMessage() {
        return successMessage;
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
        @SerializedName("device_id")
        @Expose
        private String deviceId;
        @SerializedName("school_id")
        @Expose
        private String schoolId;
        /**
         * level is text too, so comparing it with a number needs parsing first.
         */
        @SerializedName("level")
        @Expose
        private String level;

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
