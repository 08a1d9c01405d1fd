/*
 * Holds the status of a BuyHint reply; status is an Integer, so it is null when the reply has no
 * such key.
 */
package com.brinolio.brinolio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to BuyHint. Only the hint purchase screen reads it, for its status.
 */
public class BuyHint {
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
