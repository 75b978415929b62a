/*
 * Lists CityPdfItem entries as cards with a cover image and a city name; tapping a card opens
 * ReadPdfActivity with the item's PDF URL, city name and image URL. The view holder is created
 * from item_pdf, and onBindViewHolder fills it and wires the click to openPdf.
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
import com.WelbeBex.Telugu.activities.ReadPdfActivity;
import com.WelbeBex.Telugu.models.CityPdfItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class CityPdfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CityPdfItem> pdfs;
    private Context context;

    public CityPdfAdapter(Context context, ArrayList<CityPdfItem> pdfItems) {
        this.context = context;
        this.pdfs = pdfItems;
    }

    /**
     * Looks up the card views once; item_pdf must contain the state_image, state_name and
     * state_item ids, or these fields are null and binding fails.
     */
    class PdfHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameText;
        CardView itemCard;


        PdfHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.state_image);
            nameText = itemView.findViewById(R.id.state_name);
            itemCard = itemView.findViewById(R.id.state_item);
        }
    }

    /**
     * The extra keys "pdfUrl", "cityName" and "pdfPic" are the same ones used by each adapter here
     * that opens ReadPdfActivity, so a renamed key must change in all of them.
     */
    private void openPdf(CityPdfItem item, View view) {
        Intent intent = new Intent(context, ReadPdfActivity.class);
        intent.putExtra("pdfUrl", item.getPdfUrl());
        intent.putExtra("cityName", item.getCityName());
        intent.putExtra("pdfPic", item.getImageUrl());
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return pdfs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns PdfHolder.
        PdfHolder pdfHolder = (PdfHolder) holder;
        final CityPdfItem pdfItem = pdfs.get(position);

        pdfHolder.nameText.setText(pdfItem.getCityName());

        Glide.with(context)
                .load(pdfItem.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                )
                .into(pdfHolder.imageView);

        pdfHolder.itemCard.setOnClickListener(v -> openPdf(pdfItem, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pdf, parent, false);
        return new PdfHolder(v);
    }
}
