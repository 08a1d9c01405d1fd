/*
 * Holds one ranking reply, the type shared by getworldwide, getNationally and getLocally: a
 * status, the ranked rows in data, and the month's leader in monthtop with the month-year label
 * beside it. Gson fills the fields by their @SerializedName keys, so a key the reply lacks leaves
 * its field null.
 */
package com.brinolio.brinolio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A ranking list with the month's top player.
 */
public class LocallyModelResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null, not empty, when the reply has no "data" array; setData swaps in another list reference
     * without copying it.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;
    @SerializedName("monthtop")
    @Expose
    private Monthtop monthtop;
    @SerializedName("monthtop_month_year")
    @Expose
    private String monthtopMonthYear;

    public Integer getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public Monthtop getMonthtop() {
        return monthtop;
    }

    public String getMonthtopMonthYear() {
        return monthtopMonthYear;
    }

    public static class Datum {
        /**
         * position comes as a number and total_points as text, so ordering rows by points needs
         * parsing, while position sorts as it is.
         */
        @SerializedName("position")
        @Expose
        private Integer position;
        @SerializedName("players_name")
        @Expose
        private String playersName;
        @SerializedName("total_points")
        @Expose
        private String totalPoints;

        public Integer getPosition() {
            return position;
        }

        public String getPlayersName() {
            return playersName;
        }

        public String getTotalPoints() {
            return totalPoints;
        }
    }

    /**
     * Every field is text, total included, and the whole object is null when "monthtop" is
     * missing.
     */
    public static class Monthtop {
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("total")
        @Expose
        private String total;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("country")
        @Expose
        private String country;

        public String getUsername() {
            return username;
        }

        public String getTotal() {
            return total;
        }

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }
    }
}
