/*
 * Shows an empty grid titled Sunday Magazines and asks the news API for all Sunday magazines, with
 * no date or category argument. The answer's list replaces the grid's contents as given, and the
 * adapter is then told to redraw.
 */
package com.WelbeBex.Telugu.activities;

import android.os.Bundle;

import com.WelbeBex.Telugu.adapters.SavedPdfAdapter;
import com.WelbeBex.Telugu.api.NewsApi;
import com.WelbeBex.Telugu.api.RetrofitClient;
import com.WelbeBex.Telugu.models.GalleryImage;

import java.util.ArrayList;

/**
 * The Sunday magazines, the category with id 1.
 */
public class SundayMagazinesActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<GalleryImage> magazines = new ArrayList<>();
        SavedPdfAdapter adapter = new SavedPdfAdapter(this, magazines);
        showList("Sunday Magazines", adapter);

        load(RetrofitClient.getRetrofit().create(NewsApi.class).getAllSundayMagazines(), body -> {
            magazines.clear();
            magazines.addAll(body.getSundayMagazineList());
            adapter.notifyDataSetChanged();
        });
    }
}
