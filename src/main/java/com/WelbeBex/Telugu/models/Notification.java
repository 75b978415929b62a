package com.WelbeBex.Telugu.models;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

/**
 * Holds every field a notification may carry; any field absent from the payload stays null. The
 * file key is "FileUrl" with a capital F, while the other keys start lowercase, so key matching
 * depends on that exact case.
 */
public class Notification {

    // text of the notification
    @a_2
    @c(a = "notificationText")
    private String notificationText;

    // url of the file
    @a_2
    @c(a = "FileUrl")
    private String fileUrl;

    // type of the notification
    @a_2
    @c(a = "notificationType")
    private String notificationType;

    // company name
    @a_2
    @c(a = "companyName")
    private String companyName;

    // city name
    @a_2
    @c(a = "cityName")
    private String cityName;

    // state name
    @a_2
    @c(a = "stateName")
    private String stateName;

    // image url
    @a_2
    @c(a = "imageUrl")
    private String imageUrl;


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
