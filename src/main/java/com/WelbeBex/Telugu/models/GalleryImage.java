/*
 * Holds one gallery entry as Gson reads it from JSON: a name, a file name, an image URL and a PDF
 * URL, each matched by its SerializedName key. Expose marks the fields for a Gson set up to
 * require it, and absent keys stay null.
 */
package com.WelbeBex.Telugu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryImage {

    // name of the image
    @Expose
    @SerializedName("imageName")
    private String imageName;

    // file name
    @Expose
    @SerializedName("fileName")
    private String fileName;

    // image url
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    // pdf url
    @Expose
    @SerializedName("pdfUrl")
    private String pdfUrl;

    public String getFileName() {
        return fileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getImageName() {
        return imageName;
    }
}
