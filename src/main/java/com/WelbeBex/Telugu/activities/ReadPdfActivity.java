/*
 * Takes a paper's PDF address, label and picture address from the intent and works out the local
 * file from the address's last path segment. It then either renders that file at once or downloads
 * it first. The download copies the stream into the file on a background thread and records a
 * database row keyed by the file name only after the copy completes. Back on the main thread it
 * dismisses the progress dialog, then renders the pages or shows a toast. Rendering draws every
 * page into a bitmap and appends one image view per page, in page order.
 */
package com.WelbeBex.Telugu.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.WelbeBex.Telugu.R;
import com.WelbeBex.Telugu.room.DownloadedModel;
import com.WelbeBex.Telugu.room.ToDoDatabaseHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shows one paper page by page. The PDF is downloaded into the downloads folder and recorded the
 * first time; after that the saved file is shown.
 */
public class ReadPdfActivity extends Activity {

    /**
     * Set once in onCreate from the intent extras; the background download reads them off the main
     * thread.
     */
    private String pdfUrl, cityName, imageUrl;
    private File pdfFile;
    private LinearLayout pagesLayout;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_pdf);

        pdfUrl = getIntent().getStringExtra("pdfUrl");
        cityName = getIntent().getStringExtra("cityName");
        imageUrl = getIntent().getStringExtra("pdfPic");
        ((TextView) findViewById(R.id.pdf_title)).setText(cityName);
        pagesLayout = findViewById(R.id.pdf_pages);

        // DownloadsAdapter builds the same path from the saved name.
        pdfFile = new File(getExternalFilesDir(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/myNews/pdf"), Uri.parse(pdfUrl).getLastPathSegment());
        // Only the file's presence decides. A failed copy deletes its file, so a file on disk is a
        // finished download.
        if (pdfFile.exists()) {
            showPages();
        } else {
            downloadPdf();
        }
    }

    private void downloadPdf() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Boolean> task =
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... voids) {
                        try (InputStream in = new URL(pdfUrl).openStream();
                             OutputStream out = new FileOutputStream(pdfFile)) {
                            // Copies in 8 KB pieces. read returns -1 at the end of the stream and
                            // may fill less than the buffer, so only the bytes read are written.
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        } catch (IOException e) {
                            // A part written before the failure would pass for a saved paper.
                            pdfFile.delete();
                            return false;
                        }
                        // Reached only after both streams closed without error, so the row always
                        // names a whole file. The DAO's REPLACE lets a second download of the same
                        // name overwrite the row.
                        ToDoDatabaseHolder.getInstance(ReadPdfActivity.this).getDatabase().downloadDao()
                                .insert(new DownloadedModel(pdfFile.getName(), pdfUrl, cityName, imageUrl));
                        return true;
                    }

                    @Override
                    protected void onPostExecute(Boolean downloaded) {
                        super.onPostExecute(downloaded);
                        // Runs on the main thread, so the dialog and the views can be touched
                        // here.
                        progressDialog.dismiss();
                        if (downloaded) {
                            showPages();
                        } else {
                            Toast.makeText(ReadPdfActivity.this, "Oops Something Isn’t Right.", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
        task.execute();
    }

    private void showPages() {
        try (ParcelFileDescriptor descriptor =
                     ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // Each page is closed before the next opens, because the renderer allows only one
                // open page at a time.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The bitmap takes the page's own size. A new ARGB_8888 bitmap starts
                    // transparent and render draws only the page's content, so white is filled in
                    // first.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                    ImageView pageView = new ImageView(this);
                    pageView.setAdjustViewBounds(true);
                    pageView.setImageBitmap(bitmap);
                    pagesLayout.addView(pageView);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable file, or one that is not a valid PDF, ends here with only a
            // toast, and no page is shown.
            Toast.makeText(this, "Oops Something Isn’t Right.", Toast.LENGTH_SHORT).show();
        }
    }
}
