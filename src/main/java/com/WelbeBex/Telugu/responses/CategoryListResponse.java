/*
 * Gson maps the categoryList JSON array into this holder; the list stays null when the key is
 * absent from the response.
 */
package com.WelbeBex.Telugu.responses;

import com.WelbeBex.Telugu.models.Category;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResponse {
    @Expose
    @SerializedName("categoryList")
    private List<Category> categoryList = null;

    public List<Category> getCategoryList() {
        return categoryList;
    }
}
