package com.WelbeBex.Telugu.models;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

/**
 * Getters return null for any key absent from the payload. Unlike several other models, the image
 * key here is spelled "imageUrl".
 */
public class Edition {

    // city name
    @a_2
    @c(a = "cityName")
    private String cityName;

    // file name of the edition
    @a_2
    @c(a = "fileName")
    private String fileName;

    // image url of the edition
    @a_2
    @c(a = "imageUrl")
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
