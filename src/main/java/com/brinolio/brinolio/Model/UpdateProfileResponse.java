/*
 * Holds the reply of updateProfile: a status with a success message and an error message, each
 * null when its key is missing from the reply.
 */
package com.brinolio.brinolio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("success_message")
    @Expose
    private String successMessage;
    @SerializedName("error_message")
    @Expose
    private String error_message;

    public Integer getStatus() {
        return status;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public String getError_message() {
        return error_message;
    }
}
