package com.WelbeBex.Telugu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Getters return null for any key absent from the payload. Unlike several other models, the image
 * key here is spelled "imageUrl".
 */
public class Edition {

    // city name
    @Expose
    @SerializedName("cityName")
    private String cityName;

    // file name of the edition
    @Expose
    @SerializedName("fileName")
    private String fileName;

    // image url of the edition
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    public String getCityName() {
        return cityName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
