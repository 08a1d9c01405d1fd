/*
 * Holds the reply of getCurrentMatchPoint, filled by Gson through the @SerializedName keys: a
 * status and the win, loss and point totals of the current match.
 */
package com.brinolio.brinolio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The running totals of a match. The points are Strings: the code shows them with setText
 * and compares getCountTotalWin() with "7".
 */
public class GetMatchPoint {
    /**
     * Integer, so a reply without "status" leaves it null, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("total_win")
    @Expose
    private String totalWin;
    /**
     * Compared as text, so "07" or " 7" would not equal "7"; a numeric compare needs parsing
     * first.
     */
    @SerializedName("count_total_win")
    @Expose
    private String countTotalWin;
    @SerializedName("total_loss")
    @Expose
    private String totalLoss;
    @SerializedName("count_total_loss")
    @Expose
    private String countTotalLoss;
    @SerializedName("total_points")
    @Expose
    private String totalPoints;

    public Integer getStatus() {
        return status;
    }

    public String getTotalWin() {
        return totalWin;
    }

    public String getCountTotalWin() {
        return countTotalWin;
    }

    public String getTotalLoss() {
        return totalLoss;
    }

    public String getCountTotalLoss() {
        return countTotalLoss;
    }

    public String getTotalPoints() {
        return totalPoints;
    }
}
