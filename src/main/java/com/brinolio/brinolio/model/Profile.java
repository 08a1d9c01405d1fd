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
    @SerializedName("hints")
    @Expose
    private Integer hints;
    @SerializedName("image_path")
    @Expose
    private String imagePath;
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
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

    public void setHints(Integer hints) {
        this.hints = hints;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public MonthTop getMonthTop() {
        return monthTop;
    }

    public void setMonthTop(MonthTop monthTop) {
        this.monthTop = monthTop;
    }

    public String getCurrentMonthTotalPoints() {
        return currentMonthTotalPoints;
    }

    public void setCurrentMonthTotalPoints(String currentMonthTotalPoints) {
        this.currentMonthTotalPoints = currentMonthTotalPoints;
    }

    public Integer getGlobalPostion() {
        return globalPostion;
    }

    public void setGlobalPostion(Integer globalPostion) {
        this.globalPostion = globalPostion;
    }

    public Integer getNationalPostion() {
        return nationalPostion;
    }

    public void setNationalPostion(Integer nationalPostion) {
        this.nationalPostion = nationalPostion;
    }

    public Integer getLocalPostion() {
        return localPostion;
    }

    public void setLocalPostion(Integer localPostion) {
        this.localPostion = localPostion;
    }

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
        @SerializedName("remove_adds_plan")
        @Expose
        private Integer remove_adds_plan;
        @SerializedName("subscription_id")
        @Expose
        private String subscriptionId;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("status")
        @Expose
        private String status;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSocialImage() {
            return socialImage;
        }

        public void setSocialImage(String socialImage) {
            this.socialImage = socialImage;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public Integer getRemove_adds_plan() {
            return remove_adds_plan;
        }

        public void setRemove_adds_plan(Integer remove_adds_plan) {
            this.remove_adds_plan = remove_adds_plan;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class MonthTop {
        @SerializedName("points")
        @Expose
        private String points;

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }
    }

}
