/*
 * Holds one notification as Gson parses it from JSON: its text and type, a file URL, an image URL
 * and the company, city and state it concerns. There are only getters, so every value comes from
 * parsing, and any missing key reads back as null.
 */
package com.WelbeBex.Telugu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {

    // text of the notification
    @Expose
    @SerializedName("notificationText")
    private String notificationText;

    // url of the file
    @Expose
    @SerializedName("FileUrl")
    private String fileUrl;

    // type of the notification
    @Expose
    @SerializedName("notificationType")
    private String notificationType;

    // company name
    @Expose
    @SerializedName("companyName")
    private String companyName;

    // city name
    @Expose
    @SerializedName("cityName")
    private String cityName;

    // state name
    @Expose
    @SerializedName("stateName")
    private String stateName;

    // image url
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;


    /**
     * The value comes from the key FileUrl with a capital F, and Gson matches keys
     * case-sensitively, so a payload spelling it fileUrl leaves this null.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getNotificationText() {
        return notificationText;
    }
}
