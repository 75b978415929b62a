/*
 * Builds the home screen when the network check passes: a two-column grid of states and another of
 * magazine categories, both filled from the backend, plus a scrolling headline and a date picker.
 * Otherwise it shows a no-internet view whose retry button restarts the activity. While the stored
 * token flag is unset, it also fetches the Firebase instance token and registers it with the
 * backend, recording success in AppPrefs. Each list is a field shared with its adapter, cleared
 * and refilled in place by the Retrofit callbacks. The progress dialog for the states request is
 * dismissed in every callback branch and again on pause and destroy.
 */
package com.WelbeBex.Telugu.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WelbeBex.Telugu.R;
import com.WelbeBex.Telugu.adapters.MagazinesAdapter;
import com.WelbeBex.Telugu.adapters.StatesAdapter;
import com.WelbeBex.Telugu.prefs.AppPrefs;
import com.WelbeBex.Telugu.api.NewsApi;
import com.WelbeBex.Telugu.api.RetrofitClient;
import com.WelbeBex.Telugu.responses.CategoryListResponse;
import com.WelbeBex.Telugu.responses.StateListResponse;
import com.WelbeBex.Telugu.models.Category;
import com.WelbeBex.Telugu.models.State;
import com.WelbeBex.Telugu.network.NetworkStatus;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    private ArrayList<State> states;
    private ArrayList<Category> categories;
    private StatesAdapter statesAdapter;
    private MagazinesAdapter categoriesAdapter;

    private ProgressDialog progressDialog;

    private NewsApi newsApi;
    /**
     * Holds the hosting activity, captured at view creation; toasts, the progress dialog and the
     * retry restart all use it.
     */
    private Context context;

    private TextView scrollingText;
    private TextView toolbarText;
    private TextView dateText;
    private RecyclerView statesRecycler;
    private RecyclerView categoriesRecycler;
    private LinearLayout calendarLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // requireNonNull throws at once if the fragment has no activity, instead of failing later
        // inside the callbacks.
        context = Objects.requireNonNull(getActivity());
        if (new NetworkStatus(context).isOnAllowedNetwork()) {
            View view = inflater.inflate(R.layout.fragment_home, container, false);

            // A null flag means no registration has succeeded yet, since registerDevice only ever
            // stores true. After a success, this block is skipped on every later view creation.
            if(AppPrefs.getTokenAdded(context) == null) {
                FirebaseApp.initializeApp(getActivity());
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                    // A failed instance-id request only logs and leaves the flag unset, so
                    // registration is tried again the next time the view is created.
                    if (!task.isSuccessful()) {
                        Log.w("fd ", "getInstanceId failed", task.getException());
                        return;
                    }
                    token = task.getResult().getToken();
                    registerDevice();
                });
            }

            toolbarText = view.findViewById(R.id.toolbar_home_text);
            scrollingText = view.findViewById(R.id.home_scrolling_text);

            statesRecycler = view.findViewById(R.id.states_recycler);
            RecyclerView.LayoutManager layout = new GridLayoutManager(getActivity(), 2);
            statesRecycler.setLayoutManager(layout);
            statesRecycler.setItemAnimator(new DefaultItemAnimator());
            states = new ArrayList<>();
            statesAdapter = new StatesAdapter(getActivity(), states);
            statesRecycler.setAdapter(statesAdapter);

            categoriesRecycler = view.findViewById(R.id.catagories_recycler);
            layout = new GridLayoutManager(getActivity(), 2);
            categoriesRecycler.setLayoutManager(layout);
            categoriesRecycler.setItemAnimator(new DefaultItemAnimator());
            categories = new ArrayList<>();
            categoriesAdapter = new MagazinesAdapter(getActivity(), categories);
            categoriesRecycler.setAdapter(categoriesAdapter);

            calendarLayout = view.findViewById(R.id.calender);
            dateText = view.findViewById(R.id.toolbar_date);

            // Only the states request shows the progress dialog. The categories request runs
            // alongside it without one, and the two may finish in either order because they fill
            // separate lists.
            loadStates();
            loadCategories();

            calendarLayout.setOnClickListener(new View.OnClickListener() {
                private DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, month, day)
                        -> {
                    // DatePicker months are zero-based, hence the +1: day 7 with month index 0
                    // yields 7/1/ followed by the year. The picked date is only shown in dateText
                    // here.
                    String date = day + "/" + (month + 1) + "/" + year;
                    dateText.setText(date);
                };

                @Override
                public void onClick(View view) {
                    // The picker opens on the current day each time, not on the date picked
                    // before.
                    Calendar cal = Calendar.getInstance();
                    final int year = cal.get(Calendar.YEAR);
                    final int month = cal.get(Calendar.MONTH);
                    final int day = cal.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog dialog = new DatePickerDialog(getActivity(), dateSetListener,
                            year, month, day);
                    dialog.show();
                }
            });
            return view;
        } else {
            // Without an allowed network, no lists or requests are set up; only the retry button
            // works.
            View view = inflater.inflate(R.layout.no_internet, container, false);
            Button retry = view.findViewById(R.id.no_internet_retry);

            ((TextView) view.findViewById(R.id.toolbar_home_text)).setText("No Internet");

            retry.setOnClickListener(this::onRetryClick);
            return view;
        }
    }

    private void loadCategories() {
        RetrofitClient.getRetrofit().create(NewsApi.class).getAllCategories().enqueue(new Callback<CategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                // A missing body and an unsuccessful status both end in the same toast and leave
                // the current categories as they were.
                if (response.body() == null || !response.isSuccessful()) {
                    Toast.makeText(context, "Oops Something Isn’t Right.", Toast.LENGTH_SHORT).show();
                } else {
                    // Clearing and then adding keeps the adapter's list instance, so the adapter
                    // sees the new items after notifyDataSetChanged.
                    categories.clear();
                    categories.addAll(response.body().getCategoryList());
                    categoriesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable throwable) {
                Toast.makeText(context, "Oops Something Isn’t Right.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds the Firebase instance token fetched in onCreateView, which registerDevice sends to the
     * backend.
     */
    private String token;

    private void registerDevice() {
        newsApi = RetrofitClient.getRetrofit().create(NewsApi.class);
        newsApi.addDeviceToken(token).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // On success, both the token flag and the notification flag are set to true, which
                // stops onCreateView from registering again. A failure stores nothing, so the next
                // view creation retries.
                if (response.body() != null && response.isSuccessful()) {
                    AppPrefs.setTokenAdded(true, context);
                    AppPrefs.setNotificationOn(true, context);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {

            }
        });
    }

    private void loadStates() {
        Call<StateListResponse> statesCall = RetrofitClient.getRetrofit().create(NewsApi.class).getAllStates();
        showProgress();

        statesCall.enqueue(new Callback<StateListResponse>() {
            @Override
            public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {
                // The dialog is hidden before this early return and before the status check, so it
                // never stays up once a response arrives.
                if (response.body() == null) {
                    hideProgress();
                    Toast.makeText(context, "Oops Something Isn’t Right.", Toast.LENGTH_SHORT).show();
                    return;
                }

                hideProgress();

                if (!response.isSuccessful()) {
                    Toast.makeText(context, "Oops Something Isn’t Right.", Toast.LENGTH_SHORT).show();
                } else {
                    states.clear();
                    states.addAll(response.body().getStateList());
                    statesAdapter.notifyDataSetChanged();

                    // Pads the headline with a long run of trailing spaces, and setSelected(true)
                    // lets a TextView set to marquee scrolling start moving.
                    scrollingText.setText(response.body().getHeadlineText()
                            + "                                                                          ");
                    scrollingText.setSelected(true);
                }
            }

            @Override
            public void onFailure(Call<StateListResponse> call, Throwable throwable) {
                hideProgress();
                Toast.makeText(context, "Oops Something Isn’t Right.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProgress() {
        if (progressDialog == null || progressDialog.isShowing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("Loading...");
            } else {
                return;
            }
        }
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Finishing the activity and restarting it with its own intent rebuilds this fragment, so the
     * network check in onCreateView runs again.
     */
    private void onRetryClick(View view) {
        getActivity().finish();
        context.startActivity(getActivity().getIntent());
    }

    @Override
    public void onPause() {
        // Dismissing here keeps the dialog from outliving the visible screen, since a dialog still
        // showing on a finished activity leaks its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onDestroy();
    }
}
