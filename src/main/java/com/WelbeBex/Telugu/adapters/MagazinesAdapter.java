/*
 * Shows magazine categories as cards and opens a screen for the tapped category. A category whose
 * id is 1 opens SundayMagazinesActivity with no extras, and any other opens MagazinesActivity with
 * its id and name. onCreateViewHolder and onBindViewHolder delegate to createHolder and
 * bindHolder, which reuse the item_states card layout.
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
import com.WelbeBex.Telugu.activities.MagazinesActivity;
import com.WelbeBex.Telugu.activities.SundayMagazinesActivity;
import com.WelbeBex.Telugu.models.Category;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain RecyclerView.ViewHolder
 * and casts it.
 */
public class MagazinesAdapter extends RecyclerView.Adapter {
    private ArrayList<Category> categories;
    private Context context;

    /**
     * Keeps the given list itself; the adapter shows whatever it holds at each bind.
     */
    public MagazinesAdapter(Context context, ArrayList<Category> categoryItems) {
        this.context = context;
        this.categories = categoryItems;
    }

    /**
     * Holds the card's image, title and clickable card; the ids come from the shared item_states
     * layout.
     */
    class MagazineHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameText;
        CardView itemCard;


        MagazineHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.state_image);
            nameText = itemView.findViewById(R.id.state_name);
            itemCard = itemView.findViewById(R.id.state_item);
        }
    }

    /**
     * item.getCategoryId() must be non-null here, or the equals call throws before either screen opens.
     */
    private void openCategory(Category item, View view) {
        // category id 1 opens the Sunday magazines screen
        if (item.getCategoryId().equals(1)) {
            Intent intent = new Intent(context, SundayMagazinesActivity.class);
            context.startActivity(intent);
        } else {
            // The keys "catagoryId" and "catagoryNAme" must be read with this exact spelling on
            // the receiving screen.
            Intent intent = new Intent(context, MagazinesActivity.class);
            intent.putExtra("catagoryId", item.getCategoryId());
            intent.putExtra("catagoryNAme", item.getCategoryName());
            context.startActivity(intent);
        }
    }

    @NonNull
    public MagazineHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_states, parent, false);
        return new MagazineHolder(v);
    }

    /**
     * Each bind replaces the click listener, so a reused holder opens the category now at its
     * position.
     */
    public void bindHolder(MagazineHolder holder, final int position) {
        final Category category = categories.get(position);

        holder.nameText.setText(category.getCategoryName());

        // The placeholder shows during loading and remains when the image cannot be loaded.
        Glide.with(context)
                .load(category.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                )
                .into(holder.imageView);

        holder.itemCard.setOnClickListener(v -> openCategory(category, v));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only builds MagazineHolder.
        bindHolder((MagazineHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
