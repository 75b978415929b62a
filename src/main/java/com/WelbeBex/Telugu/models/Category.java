package com.WelbeBex.Telugu.models;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

/**
 * All fields are boxed, so each getter returns null when its key is absent. The image key is
 * spelled "imageUlr" and must match the payload exactly.
 */
public class Category {

    // id of the category
    @a_2
    @c(a = "categoryId")
    private Integer categoryId;

    // category name
    @a_2
    @c(a = "categoryName")
    private String categoryName;

    // image url of the category
    @a_2
    @c(a = "imageUlr")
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
