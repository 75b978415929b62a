/*
 * Holds one company parsed by Gson from JSON, with an id, a name and an image URL read from the
 * key imageUlr. There are only getters, so missing keys leave their fields null.
 */
package com.WelbeBex.Telugu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Company {

    // id of the company
    @Expose
    @SerializedName("companyId")
    private Integer companyId;

    // company name
    @Expose
    @SerializedName("companyName")
    private String companyName;

    // image url of the company
    @Expose
    @SerializedName("imageUlr")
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
