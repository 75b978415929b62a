/*
 * Shows downloaded PDFs as rows and lets the user open, share, delete or multi-select them. A
 * shared selectedItems list records picked entries: long-pressing a row adds it, tapping a
 * selected row removes it, and while any row is selected a tap on another row selects it instead
 * of opening it. Each selection change is reported to the hosting HomePageActivity through
 * onSelectionChanged, and each removal through deleteDownload, when the context is that activity.
 * Files are found by the entry's name in one folder under the app's external files directory.
 */
package com.WelbeBex.Telugu.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.WelbeBex.Telugu.R;
import com.WelbeBex.Telugu.activities.HomePageActivity;
import com.WelbeBex.Telugu.activities.ReadPdfActivity;
import com.WelbeBex.Telugu.room.DownloadedModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadsAdapter extends RecyclerView.Adapter {
    List<DownloadedModel> downloads;
    /**
     * Entries currently picked; membership is decided by DownloadedModel.equals, and bindHolder
     * reads this list to redraw overlays on reused rows.
     */
    List<DownloadedModel> selectedItems = new ArrayList<>();
    Context context;


    public DownloadsAdapter(Context context, List<DownloadedModel> downloadedModels) {
        this.context = context;
        downloads = downloadedModels;
    }

    public class DownloadHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail, shareButton, deleteButton;
        TextView cityText;
        LinearLayout selectedOverlay, itemLayout;

        public DownloadHolder(View itemView) {
            super(itemView);


            thumbnail = itemView.findViewById(R.id.news1);
            shareButton = itemView.findViewById(R.id.download_item_share);
            deleteButton = itemView.findViewById(R.id.download_item_delete);
            cityText = itemView.findViewById(R.id.city);
            selectedOverlay = itemView.findViewById(R.id.linear_selected);
            itemLayout = itemView.findViewById(R.id.item_download_linear);
        }
    }

    /**
     * Builds the path from the app's external files directory and the download's name. If the file
     * is already gone, the entry is still removed through the activity; if the delete fails, the
     * entry stays and only a toast is shown.
     */
    private void deleteFile(DownloadedModel download, DialogInterface dialog, int which) {
        File file = new File(context.getExternalFilesDir(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/myNews/pdf"), download.getName());
        if (file.exists()) {
            if (file.delete()) {
                if (context instanceof HomePageActivity) {
                    ((HomePageActivity) context).deleteDownload(download);
                }
                Toast.makeText(context, "deleted", Toast.LENGTH_SHORT).show();
            } else Toast.makeText(context, "cant delete", Toast.LENGTH_SHORT).show();


        } else {
            if (context instanceof HomePageActivity) {
                ((HomePageActivity) context).deleteDownload(download);
            }
        }
    }

    private void confirmDelete(DownloadedModel download, View view) {
        new AlertDialog.Builder(context)
                .setMessage("Are you sure you want to Delete the File")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> deleteFile(download, dialog, which))
                .setNegativeButton("No", null)
                .show();
    }


    /**
     * Forwards a long-press on the thumbnail to the row layout, so both start selection through
     * selectItem; returning true consumes the event.
     */
    private static boolean triggerLongClick(DownloadHolder holder, View view) {
        holder.itemLayout.performLongClick();
        return true;
    }

    /**
     * Adding is guarded against duplicates, so long-pressing an already selected row leaves the
     * count unchanged but still notifies the activity.
     */
    private boolean selectItem(DownloadHolder holder, DownloadedModel download, View view) {
        //selectable item
        holder.selectedOverlay.setVisibility(View.VISIBLE);
        if (!selectedItems.contains(download)) selectedItems.add(download);
        if (context instanceof HomePageActivity) {
            ((HomePageActivity) context).onSelectionChanged();
        }
        return true;

    }

    private void handleItemClick(DownloadHolder holder, DownloadedModel download, View view) {
        // The overlay's visibility stands for this row's selected state, which bindHolder keeps in
        // step with selectedItems.
        if (holder.selectedOverlay.getVisibility() == View.VISIBLE) {
            holder.selectedOverlay.setVisibility(View.GONE);
            selectedItems.remove(download);
            if (context instanceof HomePageActivity) {
                ((HomePageActivity) context).onSelectionChanged();
            }
        } else {
            // Once one row is selected, a tap on an unselected row joins the selection through the
            // row's long-click handler; only with an empty selection does a tap open the reader.
            if (selectedItems.size() != 0) {
                holder.itemLayout.performLongClick();
            } else {
                Intent intent = new Intent(context, ReadPdfActivity.class);
                intent.putExtra("pdfUrl", download.getPdfUrl());
                intent.putExtra("cityName", download.getCityName());
                intent.putExtra("pdfPic", download.getImageUrl());
                context.startActivity(intent);
            }
        }
    }

    /**
     * Uses the same folder and name as deleteFile, so a share and a delete address the same file.
     */
    private void shareFile(DownloadedModel download, View view) {
        Uri uri = Uri.fromFile(new File(context.getExternalFilesDir(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/myNews/pdf"), download.getName()));
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(shareIntent);
        } else
            Toast.makeText(context, "cant share", Toast.LENGTH_SHORT).show();
    }

    /**
     * Read by the activity to show how many rows are picked; it is zero exactly when a tap opens
     * the reader.
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }

    @NonNull
    public DownloadHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        return new DownloadHolder(v);
    }

    public void bindHolder(DownloadHolder holder, final int position) {
        final DownloadedModel downloadItem = downloads.get(position);
        Glide.with(context)
                .load(downloadItem.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                )
                .into(holder.thumbnail);

        holder.cityText.setText(downloadItem.getCityName());
        // Set on every bind, both ways, because a reused holder may still show the overlay from
        // the row it displayed before.
        holder.selectedOverlay.setVisibility(selectedItems.contains(downloadItem) ? View.VISIBLE : View.GONE);


        holder.thumbnail.setOnClickListener(v -> handleItemClick(holder, downloadItem, v));

        holder.itemLayout.setOnLongClickListener(v -> selectItem(holder, downloadItem, v));

        holder.thumbnail.setOnLongClickListener(v -> triggerLongClick(holder, v));

        holder.shareButton.setOnClickListener(v -> shareFile(downloadItem, v));

        holder.deleteButton.setOnClickListener(v -> confirmDelete(downloadItem, v));
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes this adapter's
     * selection.
     */
    public List<DownloadedModel> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((DownloadHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
