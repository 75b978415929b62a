/*
 * Holds one category as Gson reads it from JSON: an Integer id, a name and an image URL, which is
 * taken from the key imageUlr. There are no setters, and a missing key leaves its field null.
 */
package com.WelbeBex.Telugu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    // id of the category
    @Expose
    @SerializedName("categoryId")
    private Integer categoryId;

    // category name
    @Expose
    @SerializedName("categoryName")
    private String categoryName;

    // image url of the category
    @Expose
    @SerializedName("imageUlr")
    private String imageUrl;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
