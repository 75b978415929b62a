/*
 * Holds one state read by Gson from JSON: an Integer id, a name and an image URL taken from the
 * key imageUlr. Missing keys read back as null.
 */
package com.WelbeBex.Telugu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class State {

    // id of the state
    @Expose
    @SerializedName("stateId")
    private Integer stateId;

    // state name
    @Expose
    @SerializedName("stateName")
    private String stateName;

    // image url of the state
    @Expose
    @SerializedName("imageUlr")
    private String imageUrl;

    public Integer getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
