/*
 * Holds one newspaper from JSON: a company name plus image and PDF URLs, which Gson reads from the
 * keys imageUlr and pdfUlr. Absent keys leave their fields null.
 */
package com.WelbeBex.Telugu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Newspaper {

    // company name
    @Expose
    @SerializedName("companyName")
    private String companyName;

    // image url of the newspaper
    @Expose
    @SerializedName("imageUlr")
    private String imageUrl;

    // pdf url of the newspaper
    @Expose
    @SerializedName("pdfUlr")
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
