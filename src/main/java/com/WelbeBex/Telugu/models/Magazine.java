/*
 * Holds one magazine, read by Gson from the keys magazineName, fileName and imageUrl. There are
 * only getters, so the values come from parsing alone and are null for absent keys.
 */
package com.WelbeBex.Telugu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Magazine {

    // magazine name
    @Expose
    @SerializedName("magazineName")
    private String magazineName;

    // file name of the magazine
    @Expose
    @SerializedName("fileName")
    private String fileName;

    // image url of the magazine
    @Expose
    @SerializedName("imageUrl")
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
