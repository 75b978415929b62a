package com.WelbeBex.Telugu.models;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

/**
 * Getters return null for missing keys, including stateId. The image key is spelled "imageUlr" and
 * must match the payload exactly.
 */
public class State {

    // id of the state
    @a_2
    @c(a = "stateId")
    private Integer stateId;

    // state name
    @a_2
    @c(a = "stateName")
    private String stateName;

    // image url of the state
    @a_2
    @c(a = "imageUlr")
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
