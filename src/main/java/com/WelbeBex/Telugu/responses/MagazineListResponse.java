/*
 * Gson-mapped holder for the magazineList array returned by the magazine news search; the list
 * stays null when the key is absent.
 */
package com.WelbeBex.Telugu.responses;

import com.WelbeBex.Telugu.models.Magazine;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MagazineListResponse {
    @Expose
    @SerializedName("magazineList")
    private List<Magazine> magazineList = null;

    public List<Magazine> getMagazineList() {
        return magazineList;
    }
}
