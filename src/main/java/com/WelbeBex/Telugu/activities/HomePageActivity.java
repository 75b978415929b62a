/*
 * Hosts the app's three tabs in one container, where each tab tap replaces the shown fragment with
 * a new instance. It also serves the fragments: a change of selection reaches the Downloads tab
 * only when that tab is the one shown. Deleting a download removes its database row on a
 * background thread and then rebuilds the Downloads tab, so the list is read again without that
 * row.
 */
package com.WelbeBex.Telugu.activities;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.WelbeBex.Telugu.R;
import com.WelbeBex.Telugu.fragments.DownloadsFragment;
import com.WelbeBex.Telugu.fragments.HomeFragment;
import com.WelbeBex.Telugu.fragments.SettingsFragment;
import com.WelbeBex.Telugu.room.DownloadedModel;
import com.WelbeBex.Telugu.room.ToDoDatabaseHolder;

/**
 * The launcher: one fragment container under the Home, Downloads and Settings tabs.
 */
public class HomePageActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        findViewById(R.id.tab_home).setOnClickListener(v -> showFragment(new HomeFragment()));
        findViewById(R.id.tab_downloads).setOnClickListener(v -> showFragment(new DownloadsFragment()));
        findViewById(R.id.tab_settings).setOnClickListener(v -> showFragment(new SettingsFragment()));

        // A restored activity already gets its shown fragment back from the fragment manager, and
        // adding Home here would replace it.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_container, fragment)
                .commit();
    }

    public void onSelectionChanged() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Any other shown fragment, or none, has no selection title, so the call then does
        // nothing.
        if (shown instanceof DownloadsFragment) {
            ((DownloadsFragment) shown).updateSelectionTitle();
        }
    }

    /**
     * The row is deleted on the background thread; the Downloads tab is then shown afresh.
     */
    public void deleteDownload(DownloadedModel download) {
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> task =
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        ToDoDatabaseHolder.getInstance(HomePageActivity.this)
                                .getDatabase()
                                .downloadDao().delete(download);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        showFragment(new DownloadsFragment());
                    }
                };
        task.execute();
    }
}
