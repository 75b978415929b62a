/*
 * Lists PdfItem entries as cards showing a cover image and a city name, and opens ReadPdfActivity
 * for a tapped card. The holder comes from item_pdf, and onBindViewHolder sets the text, loads the
 * image and sets a click listener that calls openPdf with that row's item.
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
import com.WelbeBex.Telugu.models.PdfItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PdfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<PdfItem> pdfs;
    private Context context;
    private int count = 0;

    public PdfAdapter(Context context, ArrayList<PdfItem> pdfItems) {
        this.context = context;
        this.pdfs = pdfItems;
    }


    /**
     * Keeps the card's three views; the layout must hold the ids state_image, state_name and
     * state_item.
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
     * Sends the PDF URL, city name and cover URL under the same keys the other PDF lists use.
     */
    private void openPdf(PdfItem item, View view) {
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
        // The cast relies on onCreateViewHolder being the only source of holders for this adapter.
        PdfHolder pdfHolder = (PdfHolder) holder;
        final PdfItem pdfItem = pdfs.get(position);

        pdfHolder.nameText.setText(pdfItem.getCityName());

        // Glide shows the placeholder while loading and keeps it if the load fails.
        Glide.with(context)
                .load(pdfItem.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                )
                .into(pdfHolder.imageView);

        // Capturing pdfItem rather than the position means the listener opens the item bound at
        // this moment.
        pdfHolder.itemCard.setOnClickListener(v -> openPdf(pdfItem, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pdf, parent, false);
        return new PdfAdapter.PdfHolder(v);
    }
}
