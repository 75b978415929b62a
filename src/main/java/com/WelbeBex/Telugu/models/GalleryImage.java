package com.WelbeBex.Telugu.models;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

/**
 * Getters return null for any key absent from the payload. The image key here is "imageUrl", not
 * the "imageUlr" spelling used elsewhere.
 */
public class GalleryImage {

    // name of the image
    @a_2
    @c(a = "imageName")
    private String imageName;

    // file name
    @a_2
    @c(a = "fileName")
    private String fileName;

    // image url
    @a_2
    @c(a = "imageUrl")
    private String imageUrl;

    public String getFileName() {
        return fileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageName() {
        return imageName;
    }
}
