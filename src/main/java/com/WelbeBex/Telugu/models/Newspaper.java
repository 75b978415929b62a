package com.WelbeBex.Telugu.models;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

/**
 * Getters return null for missing keys. Both "imageUlr" and "pdfUlr" keep that spelling and must
 * match the payload exactly.
 */
public class Newspaper {

    // company name
    @a_2
    @c(a = "companyName")
    private String companyName;

    // image url of the newspaper
    @a_2
    @c(a = "imageUlr")
    private String imageUrl;

    // pdf url of the newspaper
    @a_2
    @c(a = "pdfUlr")
    private String pdfUrl;

    public String getCompanyName() {
        return companyName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }
}
