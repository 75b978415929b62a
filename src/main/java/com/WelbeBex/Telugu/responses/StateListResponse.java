/*
 * Gson-mapped result of the all-states request, carrying the state list for the home grid and the
 * headline text that HomeFragment scrolls; each field stays null if its key is absent.
 */
package com.WelbeBex.Telugu.responses;

import com.WelbeBex.Telugu.models.State;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateListResponse {
    @Expose
    @SerializedName("stateList")
    private List<State> stateList = null;

    @Expose
    @SerializedName("headlineText")
    private String headlineText;


    public String getHeadlineText() {
        return headlineText;
    }

    public List<State> getStateList() {
        return stateList;
    }
}
