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

    public void setStatus(Integer status) {
        this.status = status;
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

    public void setMonthtop(Monthtop monthtop) {
        this.monthtop = monthtop;
    }

    public String getMonthtopMonthYear() {
        return monthtopMonthYear;
    }

    public void setMonthtopMonthYear(String monthtopMonthYear) {
        this.monthtopMonthYear = monthtopMonthYear;
    }

    public static class Datum {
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

        public void setPosition(Integer position) {
            this.position = position;
        }

        public String getPlayersName() {
            return playersName;
        }

        public void setPlayersName(String playersName) {
            this.playersName = playersName;
        }

        public String getTotalPoints() {
            return totalPoints;
        }

        public void setTotalPoints(String totalPoints) {
            this.totalPoints = totalPoints;
        }
    }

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

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }

}
