/*
 * Robolectric tests of the home screen, run against the stub news server held in the inherited
 * server field. They check that the states list, the categories list and the scrolling headline
 * fill from the server, that an unreachable server gives a toast, that a missing network shows No
 * Internet with a working retry, and that the date picker writes into the toolbar. Each test
 * starts through startApp and uses waitFor to poll until the asynchronous loads reach the views
 * before it asserts.
 */
package com.WelbeBex.Telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WelbeBex.Telugu.activities.HomePageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;

import stubs.NewsServer;

public class HomeTest extends AppTestBase {

    @Test
    public void homeTabListsStatesAndCategoriesFromServer() {
        HomePageActivity activity = startApp();
        RecyclerView states = activity.findViewById(R.id.states_recycler);
        RecyclerView categories = activity.findViewById(R.id.catagories_recycler);
        // The two lists fill asynchronously, so the test goes on only once states has laid out two
        // rows and the categories adapter holds three items.
        waitFor(() -> states.getChildCount() == 2 && categories.getAdapter().getItemCount() == 3);

        List<String> shown = texts(states);
        assertEquals(List.of("Andhra Pradesh", "Telangana"), shown);
        assertTrue(texts(categories).contains("Sunday Magazines"));
        TextView headline = activity.findViewById(R.id.home_scrolling_text);
        assertTrue(headline.getText().toString().startsWith("Morning editions of every city"));
        assertTrue(headline.isSelected());
        // getLatestDialog gives null if no dialog was ever shown, so this line needs the start to
        // have opened a dialog, which must be closed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unreachableServerShowsToast() throws Exception {
        // The port is read before stopping so the finally block can bring up a new server at the
        // same address, which later tests reach through server.url().
        int port = URI.create(server.url()).getPort();
        server.stop();
        try {
            startApp();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Oops Something Isn’t Right.", ShadowToast.getTextOfLatestToast());
        } finally {
            server = new NewsServer(port);
            server.start();
        }
    }

    @Test
    public void noNetworkShowsNoInternetAndRetryRestarts() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app is made to see no connectivity at start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomePageActivity activity = startApp();

        assertEquals("No Internet", ((TextView) activity.findViewById(R.id.toolbar_home_text)).getText().toString());
        activity.findViewById(R.id.no_internet_retry).performClick();

        // Retry must both finish this activity and start a fresh HomePageActivity, which is read
        // from the next started intent.
        assertTrue(activity.isFinishing());
        Intent restarted = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), restarted.getComponent().getClassName());
    }

    @Test
    public void pickedDateShowsInToolbar() {
        HomePageActivity activity = startApp();
        activity.findViewById(R.id.calender).performClick();

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // updateDate takes a zero-based month, so 2 shows as 3 in the toolbar text, which reads
        // day/month/year.
        dialog.updateDate(2026, 2, 5);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("5/3/2026", ((TextView) activity.findViewById(R.id.toolbar_date)).getText().toString());
    }
}
