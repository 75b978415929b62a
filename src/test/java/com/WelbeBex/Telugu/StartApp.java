/*
 * Runs the app as a test so the Home tab can be watched without a device. It prints the server
 * address, starts HomePageActivity, waits until both lists have rows, then prints every text found
 * under the window's decor view.
 */
package com.WelbeBex.Telugu;

import androidx.recyclerview.widget.RecyclerView;

import com.WelbeBex.Telugu.activities.HomePageActivity;

import org.junit.Test;

/**
 * The app's start: the stub news server on a loopback port and HomePageActivity under
 * Robolectric. Prints what the Home tab shows once its lists have loaded. Kept out of the plain
 * test run; the README names it.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("News server at " + server.url());
        HomePageActivity activity = startApp();
        RecyclerView states = activity.findViewById(R.id.states_recycler);
        RecyclerView categories = activity.findViewById(R.id.catagories_recycler);
        waitFor(() -> states.getChildCount() > 0 && categories.getChildCount() > 0);
        System.out.println("The Home tab shows:");
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
