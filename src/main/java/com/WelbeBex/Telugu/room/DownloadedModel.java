/*
 * The one row type of the downloads table: Room maps each private field to a column and builds
 * rows through the constructor, whose parameters match the fields. The file name is the primary
 * key, so saving the same file again replaces its row.
 */
package com.WelbeBex.Telugu.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One downloaded paper. name is the PDF's file name in the downloads folder and keys the row.
 */
@Entity(tableName = "downloads")
public class DownloadedModel {

    @PrimaryKey
    @NonNull
    private String name;

    private String pdfUrl;

    private String cityName;

    private String imageUrl;

    public DownloadedModel(@NonNull String name, String pdfUrl, String cityName, String imageUrl) {
        this.name = name;
        this.pdfUrl = pdfUrl;
        this.cityName = cityName;
        this.imageUrl = imageUrl;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
