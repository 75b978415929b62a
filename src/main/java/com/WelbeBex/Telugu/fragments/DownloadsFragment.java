/*
 * Shows the downloaded PDFs recorded in the Room database as a two-column grid and lets the user
 * delete the ones selected in the adapter. When the view is created, the list is loaded on a
 * background thread and appended to the list the adapter already holds. Selection changes show in
 * the toolbar through updateSelectionTitle. The toolbar delete icon opens a confirmation that
 * deletes each selected file from app storage and reports it to the hosting HomePageActivity.
 */
package com.WelbeBex.Telugu.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WelbeBex.Telugu.R;
import com.WelbeBex.Telugu.adapters.DownloadsAdapter;
import com.WelbeBex.Telugu.activities.HomePageActivity;
import com.WelbeBex.Telugu.room.DownloadedModel;
import com.WelbeBex.Telugu.room.ToDoDatabaseHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadsFragment extends Fragment {

    /**
     * This is the same list instance the adapter was given, so it is filled in place and never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<DownloadedModel> downloadedFiles;

    private DownloadsAdapter adapter;

    private TextView titleText;
    private ImageView deleteImage;

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_download, container, false);
        titleText = view.findViewById(R.id.toolbar_download_text);
        titleText.setText("Downloads");
        deleteImage = view.findViewById(R.id.toolbar_download_delete_image);

        RecyclerView downloadsList = view.findViewById(R.id.download);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        downloadsList.setLayoutManager(layoutManager);
        downloadsList.setItemAnimator(new DefaultItemAnimator());

        downloadedFiles = new ArrayList<>();
        adapter = new DownloadsAdapter(getActivity(), downloadedFiles);
        downloadsList.setAdapter(adapter);

        deleteImage.setOnClickListener(this::onDeleteClick);
        loadDownloads();

        return view;
    }

    /**
     * Reads the selection count from the adapter: with 3 selected the title reads 3 items selected
     * and the delete icon shows; at 0 the title returns to Downloads and the icon is removed from
     * the layout.
     */
    public void updateSelectionTitle() {
        int itemCount = adapter.getSelectedCount();
        if (itemCount > 0) {
            titleText.setText(itemCount + " items selected");
            deleteImage.setVisibility(View.VISIBLE);

        } else {
            titleText.setText("Downloads");
            deleteImage.setVisibility(View.GONE);
        }

    }

    /**
     * The first call creates the dialog and shows it. Later calls show the existing dialog again,
     * unless it is already showing, in which case they return without calling show.
     */
    public void showProgress() {
        if (progressDialog == null || progressDialog.isShowing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("Loading...");
            } else {
                return;
            }
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void loadDownloads() {
        class LoadDownloadsTask extends AsyncTask<Void, Void, List<DownloadedModel>> {

            /**
             * Runs on a background thread, which keeps the Room query off the main thread.
             */
            @Override
            protected List<DownloadedModel> doInBackground(Void... voids) {
                return ToDoDatabaseHolder.getInstance(getActivity()).getDatabase().downloadDao().getAll();
            }

            @Override
            protected void onPostExecute(List<DownloadedModel> downloadedModels) {
                super.onPostExecute(downloadedModels);
                downloadedFiles.addAll(downloadedModels);
                adapter.notifyDataSetChanged();
            }
        }

        new LoadDownloadsTask().execute();
    }

    private void onDeleteClick(View view) {
        String alertMessage = "Are you sure you want to Delete the File";
        // The selection is captured when the icon is tapped, so the dialog deletes exactly the
        // items selected at that moment.
        List<DownloadedModel> downloadedModelList = adapter.getSelectedItems();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setMessage(alertMessage)
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> deleteSelectedFiles(downloadedModelList, dialog, which))
                .setNegativeButton("No", null)
                .show();
    }

    private void deleteSelectedFiles(List<DownloadedModel> downloadedModelList, DialogInterface dialog, int which) {
        showProgress();
        // Each file is looked up by its model's name in the directory getExternalFilesDir returns
        // for a type built from the external storage path plus /myNews/pdf. Files that do not
        // exist are skipped with no message. A model goes to deleteDownload only after its file
        // was actually deleted, which needs the host to be a HomePageActivity, and each existing
        // file gets its own toast.
        for (int i = 0; i < downloadedModelList.size(); i++) {
            File pdfFile = new File(getActivity().getExternalFilesDir(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/myNews/pdf"), downloadedModelList.get(i).getName());
            if (pdfFile.exists()) {
                if (pdfFile.delete()) {
                    ((HomePageActivity) getActivity()).deleteDownload(downloadedModelList.get(i));

                    Toast.makeText(getContext(), "Deleted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "cant delete", Toast.LENGTH_SHORT).show();
                }
            }
        }
        hideProgress();
    }
}
