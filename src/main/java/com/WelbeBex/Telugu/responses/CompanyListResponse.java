/*
 * Gson-mapped holder for the companyList array returned by the companies-by-state request; the
 * list stays null when the key is absent.
 */
package com.WelbeBex.Telugu.responses;

import com.WelbeBex.Telugu.models.Company;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyListResponse {
    @Expose
    @SerializedName("companyList")
    private List<Company> companyList = null;

    public List<Company> getCompanyList() {
        return companyList;
    }
}
