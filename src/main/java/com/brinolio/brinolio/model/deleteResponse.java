/*
 * Gson model for a delete reply: a boxed status code and a success_message. It has no error field,
 * so only the status shows a failure.
 */
package com.brinolio.brinolio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class deleteResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("success_message")
    @Expose
    private String successMessage;

    public Integer getStatus() {
        return status;
    }

    public String getSuccessMessage() {
        return successMessage;
    }
}
