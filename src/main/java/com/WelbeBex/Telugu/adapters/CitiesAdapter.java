/*
 * Shows a list of Company items as image-and-name cards and, on a tap, opens
 * CitiesFromCompanyActivity for that company together with the state name given at construction.
 * onCreateViewHolder inflates the card layout, and onBindViewHolder fills it from the list entry
 * at that position and attaches a click handler that calls openCompany.
 */
package com.WelbeBex.Telugu.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.WelbeBex.Telugu.R;
import com.WelbeBex.Telugu.activities.CitiesFromCompanyActivity;
import com.WelbeBex.Telugu.models.Company;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Company> companies;
    private Context context;
    /**
     * Passed unchanged to every company screen opened from this list, as the "stateName" extra.
     */
    private String stateName;


    /**
     * Stores the caller's list itself rather than a copy, so later changes by the caller show up
     * once the RecyclerView is told to redraw.
     */
    public CitiesAdapter(Context context, ArrayList<Company> companyItems, String stateName) {
        this.context = context;
        this.companies = companyItems;
        this.stateName = stateName;
    }

    /**
     * Caches the three views of one card so binding does not look them up again; the ids must
     * exist in item_states.
     */
    class CityHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameText;
        CardView itemCard;


        CityHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.state_image);
            nameText = itemView.findViewById(R.id.state_name);
            itemCard = itemView.findViewById(R.id.state_item);
        }
    }


    private void openCompany(Company item, View view) {
        Intent intent = new Intent(context, CitiesFromCompanyActivity.class);
        // The whole item goes across as a JSON string, so CitiesFromCompanyActivity must parse it
        // back into the same Company shape.
        intent.putExtra("companyItem", new Gson().toJson(item));
        intent.putExtra("stateName", stateName);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return companies.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Keeps this holder out of RecyclerView's reuse pool, so each row that scrolls in gets a
        // freshly inflated view instead of a recycled one.
        holder.setIsRecyclable(false);
        CityHolder cityHolder = (CityHolder) holder;
        final Company company = companies.get(position);


        cityHolder.nameText.setText(company.getCompanyName());

        // The same placeholder drawable shows while the image loads and stays in place if loading
        // fails.
        Glide.with(context)
                .load(company.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                )
                .into(cityHolder.imageView);

        cityHolder.itemCard.setOnClickListener(v -> openCompany(company, v));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_states, parent, false);
        return new CitiesAdapter.CityHolder(v);
    }
}
