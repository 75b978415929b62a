/*
 * Reads the category id, which defaults to 0, and the category name from the starting intent,
 * shows an empty grid titled with that name, and asks the news API for the category's magazines
 * dated today. Each magazine becomes a list item whose PDF address is its file name as given.
 * These items replace what the list held, and the adapter is then told to redraw.
 */
package com.WelbeBex.Telugu.activities;

import android.os.Bundle;

import com.WelbeBex.Telugu.adapters.PdfAdapter;
import com.WelbeBex.Telugu.api.NewsApi;
import com.WelbeBex.Telugu.api.RetrofitClient;
import com.WelbeBex.Telugu.models.Magazine;
import com.WelbeBex.Telugu.models.PdfItem;

import java.util.ArrayList;

/**
 * Today's magazines of the category sent as "catagoryId" and "catagoryNAme".
 */
public class MagazinesActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int categoryId = getIntent().getIntExtra("catagoryId", 0);

        ArrayList<PdfItem> magazines = new ArrayList<>();
        PdfAdapter adapter = new PdfAdapter(this, magazines);
        showList(getIntent().getStringExtra("catagoryNAme"), adapter);

        load(RetrofitClient.getRetrofit().create(NewsApi.class)
                .searchMagazineNews(categoryId, today()), body -> {
            magazines.clear();
            // A magazine's file name is the whole address of its PDF.
            for (Magazine magazine : body.getMagazineList()) {
                magazines.add(new PdfItem(magazine.getMagazineName(), magazine.getFileName(),
                        magazine.getImageUrl()));
            }
            adapter.notifyDataSetChanged();
        });
    }
}
