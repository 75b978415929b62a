/*
 * Reads the state from the starting intent's JSON extra, shows an empty grid titled with the
 * state's name, and asks the news API for that state's newspapers in ascending order. The answer's
 * companies replace the list's contents as given, and the adapter, which was also handed the state
 * name, is told to redraw.
 */
package com.WelbeBex.Telugu.activities;

import android.os.Bundle;

import com.WelbeBex.Telugu.adapters.CitiesAdapter;
import com.WelbeBex.Telugu.api.NewsApi;
import com.WelbeBex.Telugu.api.RetrofitClient;
import com.WelbeBex.Telugu.models.Company;
import com.WelbeBex.Telugu.models.State;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The newspapers of the state sent as the "stateItem" JSON extra.
 */
public class CompaniesFromStateActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        State state = new Gson().fromJson(getIntent().getStringExtra("stateItem"), State.class);

        ArrayList<Company> companies = new ArrayList<>();
        CitiesAdapter adapter = new CitiesAdapter(this, companies, state.getStateName());
        showList(state.getStateName(), adapter);

        load(RetrofitClient.getRetrofit().create(NewsApi.class)
                .getCompaniesFromState(state.getStateId(), "asc"), body -> {
            companies.clear();
            companies.addAll(body.getCompanyList());
            adapter.notifyDataSetChanged();
        });
    }
}
