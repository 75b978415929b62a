package com.WelbeBex.Telugu.models;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

/**
 * Getters return null for missing keys. The image key here is "imageUrl", unlike the "imageUlr"
 * spelling used by Category, Company and State.
 */
public class Magazine {

    // magazine name
    @a_2
    @c(a = "magazineName")
    private String magazineName;

    // file name of the magazine
    @a_2
    @c(a = "fileName")
    private String fileName;

    // image url of the magazine
    @a_2
    @c(a = "imageUrl")
    private String imageUrl;

    public String getMagazineName() {
        return magazineName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
