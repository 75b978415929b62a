/*
 * Holds the three values a list item needs, which the constructor sets once and the getters only
 * read. pdfUrl is the full address the PDF is fetched from, however the caller built it.
 */
package com.WelbeBex.Telugu.models;

/**
 * One paper or magazine shown in a list. cityName is the label under the picture.
 */
public class PdfItem {

    private String cityName;

    private String pdfUrl;

    private String imageUrl;

    public PdfItem(String cityName, String pdfUrl, String imageUrl) {
        this.cityName = cityName;
        this.pdfUrl = pdfUrl;
        this.imageUrl = imageUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
