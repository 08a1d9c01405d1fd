/*
 * Gson model for the monthly winners reply: a list of Datum, each a year_month label with four
 * lists of Winner keyed by age bracket. The reply has no status field, so data being null or not
 * is the only sign of what came back.
 */
package com.brinolio.brinolio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The monthly winners, one entry per month, with the top player of each age group.
 */
public class MonthlyRecorde {
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Each bracket is its own list and may be empty or null on its own; the JSON key all_age maps
     * to allAge.
     */
    public static class Datum {
        @SerializedName("year_month")
        @Expose
        private String yearMonth;
        @SerializedName("under11")
        @Expose
        private List<Winner> under11;
        @SerializedName("under15")
        @Expose
        private List<Winner> under15;
        @SerializedName("under18")
        @Expose
        private List<Winner> under18;
        @SerializedName("all_age")
        @Expose
        private List<Winner> allAge;

        public String getYearMonth() {
            return yearMonth;
        }

        public List<Winner> getUnder11() {
            return under11;
        }

        public List<Winner> getUnder15() {
            return under15;
        }

        public List<Winner> getUnder18() {
            return under18;
        }

        public List<Winner> getAllAge() {
            return allAge;
        }
    }

    /**
     * One ranked player. rank and total are strings as sent, so ordering them as text puts "10"
     * before "2".
     */
    public static class Winner {
        @SerializedName("rank")
        @Expose
        private String rank;
        @SerializedName("total")
        @Expose
        private String total;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("country")
        @Expose
        private String country;

        /**
         * Returns the server's rank string as sent; the order of the list is whatever the JSON
         * gives.
         */
        public String getRank() {
            return rank;
        }

        public String getTotal() {
            return total;
        }

        public String getUsername() {
            return username;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountry() {
            return country;
        }
    }
}
