/*
 * Reads the company and the state name from the starting intent, shows an empty grid titled with
 * both, and asks the news API for the company's city editions dated today, in ascending order.
 * When the answer arrives, each edition becomes one list item, and the adapter is then told the
 * list changed. Its PDF address is the company's PDF address followed directly by the edition's
 * file name, and its label is the edition's city.
 */
package com.WelbeBex.Telugu.activities;

import android.os.Bundle;

import com.WelbeBex.Telugu.adapters.CityPdfAdapter;
import com.WelbeBex.Telugu.api.NewsApi;
import com.WelbeBex.Telugu.api.RetrofitClient;
import com.WelbeBex.Telugu.models.CityPdfItem;
import com.WelbeBex.Telugu.models.Company;
import com.WelbeBex.Telugu.models.Edition;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Today's city editions of the newspaper sent as the "companyItem" JSON extra.
 */
public class CitiesFromCompanyActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Company company = new Gson().fromJson(getIntent().getStringExtra("companyItem"), Company.class);
        String stateName = getIntent().getStringExtra("stateName");

        ArrayList<CityPdfItem> editions = new ArrayList<>();
        CityPdfAdapter adapter = new CityPdfAdapter(this, editions);
        showList(company.getCompanyName() + " - " + stateName, adapter);

        load(RetrofitClient.getRetrofit().create(NewsApi.class)
                .searchCityNews(company.getCompanyId(), today(), "asc"), body -> {
            // Cleared before filling so the list holds only this answer's editions and nothing
            // left from before.
            editions.clear();
            // An edition's PDF lies under the company's PDF address.
            for (Edition edition : body.getCityList()) {
                editions.add(new CityPdfItem(edition.getCityName(),
                        body.getCompanyInfo().getPdfUrl() + edition.getFileName(),
                        edition.getImageUrl()));
            }
            adapter.notifyDataSetChanged();
        });
    }
}
