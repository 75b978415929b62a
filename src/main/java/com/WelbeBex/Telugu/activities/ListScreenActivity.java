/*
 * Gives the list screens one layout and one way to load. A subclass calls showList with its title
 * and adapter, then load with a Retrofit call and the code that fills its list. load shows a
 * shared progress dialog, runs the call asynchronously and hides the dialog on either outcome. A
 * failure, an unsuccessful status or an empty body only shows a short toast, so onLoaded runs only
 * with a non-null body.
 */
package com.WelbeBex.Telugu.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WelbeBex.Telugu.R;

import java.util.Calendar;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen the four lists share: a title over a two-column grid, filled from one API call.
 */
abstract class ListScreenActivity extends Activity {

    private ProgressDialog progressDialog;

    protected void showList(String title, RecyclerView.Adapter<?> adapter) {
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.list_title)).setText(title);

        RecyclerView recycler = findViewById(R.id.list_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    /**
     * Today as HomeFragment writes a date, day/month/year.
     */
    protected static String today() {
        Calendar cal = Calendar.getInstance();
        // Calendar months count from 0, so one is added. Day and month get no leading zero, so the
        // fifth day of the third month starts 5/3/ and the year follows.
        return cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/"
                + cal.get(Calendar.YEAR);
    }

    protected <T> void load(Call<T> call, Consumer<T> onLoaded) {
        showProgress();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                hideProgress();
                if (response.body() == null || !response.isSuccessful()) {
                    Toast.makeText(ListScreenActivity.this, "Oops Something Isn’t Right.", Toast.LENGTH_SHORT).show();
                } else {
                    onLoaded.accept(response.body());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                hideProgress();
                Toast.makeText(ListScreenActivity.this, "Oops Something Isn’t Right.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProgress() {
        // Built once and then reused, so repeated loads share one dialog instead of stacking new
        // ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the window goes keeps a showing dialog from outliving its activity.
        hideProgress();
        super.onDestroy();
    }
}
