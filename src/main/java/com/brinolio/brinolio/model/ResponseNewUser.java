/*
 * Gson model for the sign-up reply: a status and, on failure, per-field validation messages.
 */
package com.brinolio.brinolio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply to neUserwithoutimageusername. Its error_message is an object with a list of
 * messages per field.
 */
public class ResponseNewUser {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("error_message")
    @Expose
    private ErrorMessage errorMessage;

    public Integer getStatus() {
        return status;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    /**
     * The lists allow several messages per field. A field the server does not mention stays null
     * rather than empty, so check both before reading element 0.
     */
    public static class ErrorMessage {
        @SerializedName("username")
        @Expose
        private List<String> username;
        @SerializedName("email")
        @Expose
        private List<String> email;

        public List<String> getUsername() {
            return username;
        }

        public List<String> getEmail() {
            return email;
        }
    }
}
