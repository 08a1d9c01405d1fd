/*
 * Holds one server reply about a hint, which Gson fills from JSON. Each field is bound to its
 * snake_case key by @SerializedName, and @Expose includes it when Gson is set to honor that
 * annotation. The numeric fields are boxed Integers, so a key absent from the JSON leaves null
 * rather than 0, and callers must check for null before unboxing.
 */
package com.brinolio.brinolio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserHint {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("hint_id")
    @Expose
    private Integer hintId;
    /**
     * Unlike hintId, this field keeps the JSON key's underscore, which is why its accessors are
     * getError_message and setError_message.
     */
    @SerializedName("error_message")
    @Expose
    private String error_message;
    @SerializedName("success_message")
    @Expose
    private String successMessage;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getHintId() {
        return hintId;
    }

    public void setHintId(Integer hintId) {
        this.hintId = hintId;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

}
