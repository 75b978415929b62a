/*
 * Lists saved GalleryImage entries as PDF cards, showing each file name without its extension
 * alongside a cover image; a tap opens ReadPdfActivity. The file name serves both as the card
 * title and as the "cityName" extra, and the holder is built from item_pdf.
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
import com.WelbeBex.Telugu.models.GalleryImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class SavedPdfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<GalleryImage> pdfs;
    private Context context;

    /**
     * Stores the caller's list directly, without copying it.
     */
    public SavedPdfAdapter(Context context, ArrayList<GalleryImage> pdfItems) {
        this.context = context;
        this.pdfs = pdfItems;
    }

    /**
     * Caches the card views; item_pdf must define state_image, state_name and state_item.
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
     * Passes the full file name, extension included, as "cityName", so the reader gets a different
     * title from the one the card shows.
     */
    private void openPdf(GalleryImage item, View view) {
        Intent intent = new Intent(context, ReadPdfActivity.class);
        intent.putExtra("pdfUrl", item.getPdfUrl());
        intent.putExtra("cityName", item.getFileName());
        intent.putExtra("pdfPic", item.getImageUrl());
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return pdfs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter creates only PdfHolder.
        PdfHolder pdfHolder = (PdfHolder) holder;
        final GalleryImage pdfItem = pdfs.get(position);

        // shows the file name without its four-character extension
        pdfHolder.nameText.setText(pdfItem.getFileName().substring(0,pdfItem.getFileName().length()-4));

        Glide.with(context)
                .load(pdfItem.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                )
                .into(pdfHolder.imageView);

        // Each bind sets a new listener for the item now at this position.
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
