/*
 * Builds the settings screen: it binds clickable rows and a notification switch, wires each row to
 * an action, and fetches a Firebase instance ID token in the background into fcmToken. Toggling
 * the switch sends that token to the server through NewsApi, adding or deleting it, and a
 * successful reply is saved in AppPrefs. The delete row asks for confirmation, clears the download
 * table off the main thread, and then removes the PDF folder on the main thread. Network replies
 * and the deletion use the application context, so they can finish after the screen is gone.
 */
package com.WelbeBex.Telugu.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.WelbeBex.Telugu.R;
import com.WelbeBex.Telugu.prefs.AppPrefs;
import com.WelbeBex.Telugu.api.NewsApi;
import com.WelbeBex.Telugu.api.RetrofitClient;
import com.WelbeBex.Telugu.room.ToDoDatabaseHolder;
import com.google.firebase.iid.FirebaseInstanceId;
import com.suke.widget.SwitchButton;

import java.io.File;

public class SettingsFragment extends Fragment {

    private TextView toolbarText;

    private LinearLayout deleteAllLayout,
            rateUsLayout,
            feedbackLayout,
            shareLayout,
            privacyLayout;

    private SwitchButton notificationSwitch;

    /**
     * Each toggle creates a new service from the shared Retrofit instance and overwrites the
     * previous one here.
     */
    private NewsApi unsubscribeService, subscribeService;
    /**
     * Stays null until the Firebase token request succeeds, and a toggle before then sends
     * whatever value it holds at that moment.
     */
    private String fcmToken;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout view.
        View v = inflater.inflate(R.layout.fragment_settings, container, false);

        deleteAllLayout = v.findViewById(R.id.settings_delete_all_downloaded_papers);
        toolbarText = v.findViewById(R.id.toolbar_home_text);
        rateUsLayout = v.findViewById(R.id.settings_rate_us_five);
        feedbackLayout = v.findViewById(R.id.settings_write_feedback);
        shareLayout = v.findViewById(R.id.settings_share_app);
        privacyLayout = v.findViewById(R.id.settings_privacy_policy);
        notificationSwitch = v.findViewById(R.id.switch_button);

        // The saved flag can be null, and then the switch keeps its default from the layout. The
        // state is restored before the change listener is attached further down, so restoring it
        // starts no network call.
        if(AppPrefs.getNotificationOn(getContext()) != null)
            notificationSwitch.setChecked(AppPrefs.getNotificationOn(getContext()));

        // Change the text of the toolbar.
        toolbarText.setText("Settings");

        // Handle all the click listeners
        deleteAllLayout.setOnClickListener(v1 -> {

            // With setCancelable(false), the dialog closes only through its buttons, and No has a
            // null listener, so it just dismisses without deleting anything.
            new AlertDialog.Builder(getContext())
                    .setMessage("Are you sure you want to Delete the File")

                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            (dialog, id) -> {
                                deleteAllPapers();
                            })
                    .setNegativeButton("No", null)
                    .show();
        });

        // Firebase is initialised before the token is requested. Only a successful result updates
        // fcmToken, and a failure is logged and leaves the field as it was.
        com.google.firebase.FirebaseApp.initializeApp(getActivity());
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("fd ", "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    fcmToken = task.getResult().getToken();
                });



        //Sending feedback by mail
        feedbackLayout.setOnClickListener(v12 -> {
            // SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", "support@mail.example", null));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, "support@mail.example");
            startActivity(Intent.createChooser(emailIntent, "Send email..."));
        });

        //calling share
        shareLayout.setOnClickListener(v13 -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/html");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,"share with friends");
            sendIntent.putExtra(Intent.EXTRA_TEXT,"share app  https://play.google.com/store/apps/details?id=com.WelbeBex.Telugu");
            startActivity(Intent.createChooser(sendIntent,"Share"));
        });

        //Rating the App
        rateUsLayout.setOnClickListener(v14 -> {
            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen out of the back stack, and the other two flags
            // open it as its own task and document.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
            }
        });

        //Privacy policy
        privacyLayout.setOnClickListener(v15 -> {
            Intent viewIntent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://policy.example/privacy-policy"));
            startActivity(viewIntent);
        });


        //Notification Switch logic
        notificationSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if(isChecked) {
                subscribe();
            }else {
                unsubscribe();
            }
        });

        return v;
    }

    /**
     * Registers the current token with the server. Preferences are written only when both response
     * checks pass; the failure callback only tells the user, so saved values stay as they were. The
     * answer may come after the screen is left, so the callbacks keep the app's context.
     */
    private void subscribe() {
        Context context = getContext().getApplicationContext();
        subscribeService = RetrofitClient.getRetrofit().create(NewsApi.class);
        subscribeService.addDeviceToken(fcmToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(response.body() != null) {
                    if(response.isSuccessful()) {
                        AppPrefs.setTokenAdded(true,context);
                        AppPrefs.setNotificationOn(true,context);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Toast.makeText(context, "Oops Something Isn’t Right.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Works like subscribe but calls deleteDeviceToken: a successful reply with a body stores
     * notifications as off, while a failure only shows a toast and leaves the saved preferences
     * unchanged.
     */
    private void unsubscribe() {
        Context context = getContext().getApplicationContext();
        unsubscribeService = RetrofitClient.getRetrofit().create(NewsApi.class);
        unsubscribeService.deleteDeviceToken(fcmToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(response.body() != null) {
                    if(response.isSuccessful()) {
                        AppPrefs.setTokenAdded(true,context);
                        AppPrefs.setNotificationOn(false,context);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Toast.makeText(context, "Oops Something Isn’t Right.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears downloads in two steps: the download rows are deleted on a background thread, and
     * only after that finishes does onPostExecute, on the main thread, delete the PDF folder and
     * show a toast.
     */
    public void deleteAllPapers() {
        Context context = getContext().getApplicationContext();
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> task =
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        // Room refuses database access on the main thread by default, which is why
                        // the delete runs in doInBackground.
                        ToDoDatabaseHolder
                                .getInstance(context)
                                .getDatabase()
                                .downloadDao().deleteAll();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // The folder comes from getExternalFilesDir, given the external storage
                        // path plus /myNews/pdf as its subfolder argument, and it is rebuilt as a
                        // File from its string form.
                        File dir = new File(String.valueOf(context.getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/myNews/pdf")));
                        deleteRecursively(dir);
                        Toast.makeText(context, "Deleted all papers", Toast.LENGTH_SHORT).show();
                    }
                };
        task.execute();
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has entries. For a
     * dir holding a.pdf and sub/b.pdf, b.pdf goes before sub, and both entries go before dir. The
     * results of delete are ignored, and a path that does not exist is left alone.
     */
    public void deleteRecursively(File dir){
        if(dir.isDirectory()){
            String [] children = dir.list();
            for(String element:children){
                deleteRecursively(new File(dir,element));
            }
        }
        dir.delete();
    }

}
