/*
 * Shows State entries as image-and-name cards and opens CompaniesFromStateActivity for the tapped
 * state. The raw adapter methods delegate to createHolder and bindHolder, and binding loads the
 * image, sets the name and wires the click to openState.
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
import com.WelbeBex.Telugu.activities.CompaniesFromStateActivity;
import com.WelbeBex.Telugu.models.State;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Declared with the raw adapter type, so onBindViewHolder takes a plain ViewHolder and casts it to
 * StateHolder.
 */
public class StatesAdapter extends RecyclerView.Adapter {
    private ArrayList<State> states;
    private Context context;

    public StatesAdapter(Context context, ArrayList<State> states) {
        this.context = context;
        this.states = states;
    }

    /**
     * Caches the card's views from item_states, the same layout the company and magazine lists
     * use.
     */
    class StateHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameText;
        CardView itemCard;


        StateHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.state_image);
            nameText = itemView.findViewById(R.id.state_name);
            itemCard = itemView.findViewById(R.id.state_item);
        }
    }

    private void openState(State item, View view) {
        Intent intent = new Intent(context, CompaniesFromStateActivity.class);
        // The item is sent as a JSON string, so CompaniesFromStateActivity must read "stateItem"
        // and parse it into the same State shape.
        intent.putExtra("stateItem", new Gson().toJson(item));
        context.startActivity(intent);
    }


    @NonNull
    public StateHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from XML apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_states, parent, false);
        return new StateHolder(v);
    }

    /**
     * Each bind replaces the listener, so a reused holder opens the state now shown in it.
     */
    public void bindHolder(final StateHolder holder, final int position) {
        final State stateItem = states.get(position);

        holder.nameText.setText(stateItem.getStateName());

        // Shows the placeholder during the load and leaves it in place if the image fails.
        Glide.with(context)
                .load(stateItem.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                )
                .into(holder.imageView);

        holder.itemCard.setOnClickListener(v -> openState(stateItem, v));
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only produces StateHolder.
        bindHolder((StateHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
