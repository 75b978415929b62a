package com.WelbeBex.Telugu.models;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

/**
 * Getters return null for missing keys, including companyId. The image key is spelled "imageUlr"
 * and must match the payload exactly.
 */
public class Company {

    // id of the company
    @a_2
    @c(a = "companyId")
    private Integer companyId;

    // company name
    @a_2
    @c(a = "companyName")
    private String companyName;

    // image url of the company
    @a_2
    @c(a = "imageUlr")
    private String imageUrl;

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
