/*
 * Gson model for the profile reply. The top level mixes game figures with the account: hints,
 * points, the current month's total, month_top and three ranking positions. Data holds the account
 * record itself, including remove_adds_plan and subscription_id, the fields the purchase screens
 * say the server sets.
 */
package com.brinolio.brinolio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's profile, hints, points and positions. The top-level status is the reply's
 * status; data.status is the account's ("0" means blocked).
 */
public class Profile {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("error_message")
    @Expose
    private String error_message;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * The current hint count as a boxed Integer; null means the reply had no hints key, which is
     * not the same as zero.
     */
    @SerializedName("hints")
    @Expose
    private Integer hints;
    @SerializedName("image_path")
    @Expose
    private String imagePath;
    /**
     * Points come as strings: total_points, current_month_total_points and month_top.points all
     * need parsing before any arithmetic.
     */
    @SerializedName("total_points")
    @Expose
    private String totalPoints;
    @SerializedName("month_top")
    @Expose
    private MonthTop monthTop;
    @SerializedName("current_month_total_points")
    @Expose
    private String currentMonthTotalPoints;
    @SerializedName("global_postion")
    @Expose
    private Integer globalPostion;
    @SerializedName("national_postion")
    @Expose
    private Integer nationalPostion;
    @SerializedName("local_postion")
    @Expose
    private Integer localPostion;

    public Integer getStatus() {
        return status;
    }

    public String getError_message() {
        return error_message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Integer getHints() {
        return hints;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public MonthTop getMonthTop() {
        return monthTop;
    }

    public String getCurrentMonthTotalPoints() {
        return currentMonthTotalPoints;
    }

    public Integer getGlobalPostion() {
        return globalPostion;
    }

    public Integer getNationalPostion() {
        return nationalPostion;
    }

    public Integer getLocalPostion() {
        return localPostion;
    }

    /**
     * The account record. Apart from id and remove_adds_plan, every field is a string, dob and
     * created_at included, so dates are left to the caller to parse.
     */
    public static class Data {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("dob")
        @Expose
        private String dob;
        @SerializedName("bio")
        @Expose
        private String bio;
        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("city")
        @Expose
        private String city;
        /**
         * image and social_image are separate keys; the top-level image_path is a third one, and
         * this class does not link it to either.
         */
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("social_image")
        @Expose
        private String socialImage;
        @SerializedName("referral_code")
        @Expose
        private String referralCode;
        @SerializedName("device_id")
        @Expose
        private String deviceId;
        @SerializedName("school_id")
        @Expose
        private String schoolId;
        @SerializedName("level")
        @Expose
        private String level;
        /**
         * An Integer that the advert-removal screen says becomes 1 once removal is bought; null
         * here means the key was absent.
         */
        @SerializedName("remove_adds_plan")
        @Expose
        private Integer remove_adds_plan;
        /**
         * Read as a string; the subscription purchase is what leads the server to fill it.
         */
        @SerializedName("subscription_id")
        @Expose
        private String subscriptionId;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        /**
         * A string, unlike the reply's Integer status, so a check for blocked compares against the
         * text "0", not the number 0.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDob() {
            return dob;
        }

        public String getBio() {
            return bio;
        }

        public String getCountry() {
            return country;
        }

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        public String getImage() {
            return image;
        }

        public String getSocialImage() {
            return socialImage;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getLevel() {
            return level;
        }

        public Integer getRemove_adds_plan() {
            return remove_adds_plan;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Only points is read from month_top; Gson ignores any other keys there.
     */
    public static class MonthTop {
        @SerializedName("points")
        @Expose
        private String points;

        public String getPoints() {
            return points;
        }
    }
}
