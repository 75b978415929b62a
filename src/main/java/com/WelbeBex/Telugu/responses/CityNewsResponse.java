/*
 * Gson-mapped result of the city news search, pairing the newspaper's companyInfo object with its
 * list of editions from cityList; either field stays null when its key is missing.
 */
package com.WelbeBex.Telugu.responses;

import com.WelbeBex.Telugu.models.Edition;
import com.WelbeBex.Telugu.models.Newspaper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityNewsResponse {
    @Expose
    @SerializedName("companyInfo")
    private Newspaper companyInfo;

    @Expose
    @SerializedName("cityList")
    private List<Edition> cityList = null;

    public List<Edition> getCityList() {
        return cityList;
    }
    public Newspaper getCompanyInfo() {
        return companyInfo;
    }
}
