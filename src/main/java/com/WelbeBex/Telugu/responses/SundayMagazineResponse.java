/*
 * Gson-mapped holder for the sundayMagazineList array, whose entries map to GalleryImage; the list
 * stays null when the key is absent.
 */
package com.WelbeBex.Telugu.responses;

import com.WelbeBex.Telugu.models.GalleryImage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SundayMagazineResponse {
    @Expose
    @SerializedName("sundayMagazineList")
    private List<GalleryImage> sundayMagazineList = null;

    public List<GalleryImage> getSundayMagazineList() {
        return sundayMagazineList;
    }
}
