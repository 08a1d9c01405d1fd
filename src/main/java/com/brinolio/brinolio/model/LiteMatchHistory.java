/*
 * Gson model for one level's history reply. yearMonthData and data are separate lists read from
 * separate keys. Every value, points included, arrives as a string, so any arithmetic or numeric
 * sorting needs parsing first.
 */
package com.brinolio.brinolio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The match history of one level: twelve month totals and the matches of one month.
 */
public class LiteMatchHistory {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("year_month_data")
    @Expose
    private List<YearMonthDatum> yearMonthData;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Integer getStatus() {
        return status;
    }

    public List<YearMonthDatum> getYearMonthData() {
        return yearMonthData;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One month's summary: year_month is its label and year_month_total_point its summed points,
     * both kept as text.
     */
    public static class YearMonthDatum {
        @SerializedName("year_month")
        @Expose
        private String yearMonth;
        @SerializedName("year_month_total_point")
        @Expose
        private String yearMonthTotalPoint;

        public String getYearMonth() {
            return yearMonth;
        }

        public String getYearMonthTotalPoint() {
            return yearMonthTotalPoint;
        }
    }

    /**
     * One match in the listed month: its date, end time and total points, kept as the raw strings
     * from the JSON.
     */
    public static class Datum {
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("end_time")
        @Expose
        private String endTime;
        @SerializedName("total_points")
        @Expose
        private String totalPoints;

        public String getDate() {
            return date;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTotalPoints() {
            return totalPoints;
        }
    }
}
