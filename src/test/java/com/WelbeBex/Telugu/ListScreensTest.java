/*
 * Robolectric tests of the list screens reached from home. A tapped state opens
 * CompaniesFromStateActivity with its newspapers, and a tapped newspaper opens
 * CitiesFromCompanyActivity with today's editions. Categories open SundayMagazinesActivity or
 * MagazinesActivity. An edition opens ReadPdfActivity, which downloads the PDF once, records it in
 * the downloads table and shows its pages. The private helpers chain these taps, so each test
 * walks from startApp to its screen, and the expected names and orders come from the stub server's
 * data.
 */
package com.WelbeBex.Telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WelbeBex.Telugu.activities.CitiesFromCompanyActivity;
import com.WelbeBex.Telugu.activities.CompaniesFromStateActivity;
import com.WelbeBex.Telugu.activities.HomePageActivity;
import com.WelbeBex.Telugu.activities.MagazinesActivity;
import com.WelbeBex.Telugu.activities.ReadPdfActivity;
import com.WelbeBex.Telugu.activities.SundayMagazinesActivity;
import com.WelbeBex.Telugu.room.DownloadedModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class ListScreensTest extends AppTestBase {

    /**
     * Every list screen uses the same list_recycler; the helper returns it only after exactly size
     * rows are laid out.
     */
    private static RecyclerView list(android.app.Activity activity, int size) {
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        waitFor(() -> list.getChildCount() == size);
        return list;
    }

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.list_title)).getText().toString();
    }

    /**
     * Taps the named state on the home screen and returns the CompaniesFromStateActivity that the
     * tap starts.
     */
    private static CompaniesFromStateActivity openState(String state) {
        HomePageActivity home = startApp();
        tapItem(home.findViewById(R.id.states_recycler), state);
        return startNext(home, CompaniesFromStateActivity.class);
    }

    /**
     * Goes one level further, through Andhra Pradesh and then its newspaper Andhra Daily, waiting
     * for that state's two newspapers before tapping.
     */
    private static CitiesFromCompanyActivity openEditions() {
        CompaniesFromStateActivity companies = openState("Andhra Pradesh");
        tapItem(list(companies, 2), "Andhra Daily");
        return startNext(companies, CitiesFromCompanyActivity.class);
    }

    /**
     * Builds today as day-month-year without zero padding, adding one to Calendar's zero-based
     * month, which is the form the server puts into PDF names; the fifth of March gives 5-3
     * followed by the year.
     */
    private static String today() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
    }

    @Test
    public void tappedStateListsItsNewspapersInServerOrder() {
        CompaniesFromStateActivity companies = openState("Andhra Pradesh");

        assertEquals("Andhra Pradesh", title(companies));
        // Andhra Daily before Coastal Times matches the ascending companyName sort the server
        // applies when order_by is asc or absent.
        assertEquals(List.of("Andhra Daily", "Coastal Times"), texts(list(companies, 2)));
    }

    @Test
    public void tappedNewspaperListsTodaysEditions() {
        CitiesFromCompanyActivity editions = openEditions();

        assertTrue(title(editions).contains("Andhra Pradesh"));
        assertEquals(List.of("Guntur", "Vijayawada"), texts(list(editions, 2)));
    }

    @Test
    public void categoryOneOpensSundayMagazinesAnyOtherItsMagazinesForToday() {
        HomePageActivity home = startApp();
        RecyclerView categories = home.findViewById(R.id.catagories_recycler);

        tapItem(categories, "Sunday Magazines");
        SundayMagazinesActivity sunday = startNext(home, SundayMagazinesActivity.class);
        // Sunday Magazines opens its own screen rather than MagazinesActivity, and lists the
        // server's Sunday magazine names.
        assertEquals(List.of("sunday-special", "family-sunday"), texts(list(sunday, 2)));

        // Cinema is the third category; scrolling to index 2 brings its row into the layout before
        // tapItem looks for it.
        categories.scrollToPosition(2);
        tapItem(categories, "Cinema");
        MagazinesActivity cinema = startNext(home, MagazinesActivity.class);
        assertEquals("Cinema", title(cinema));
        assertEquals(List.of("Film Talk", "Screen Stars"), texts(list(cinema, 2)));

        tapItem(list(cinema, 2), "Film Talk");
        Intent read = shadowOf(cinema).getNextStartedActivity();
        // The server builds this address from its base address, the magazine's file name and the
        // asked date, so the expected film-talk-day-month-year.pdf shows that the app searched
        // with today's date.
        assertEquals(server.url() + "pdf/magazines/film-talk-" + today() + ".pdf", read.getStringExtra("pdfUrl"));
    }

    @Test
    public void tappedEditionIsDownloadedOnceRecordedAndShownPageByPage() throws Exception {
        CitiesFromCompanyActivity editions = openEditions();
        tapItem(list(editions, 2), "Guntur");
        ReadPdfActivity reader = startNext(editions, ReadPdfActivity.class);
        LinearLayout pages = reader.findViewById(R.id.pdf_pages);
        waitFor(() -> pages.getChildCount() == 2);

        // The server makes each edition's file name its data name plus the date as day-month-year
        // plus .pdf, so the saved file and row carry that name.
        String name = "guntur-" + today() + ".pdf";
        File saved = saved(reader, name);
        assertTrue(saved.exists());
        List<DownloadedModel> rows = rows(reader);
        assertEquals(1, rows.size());
        assertEquals(name, rows.get(0).getName());
        assertEquals("Guntur", rows.get(0).getCityName());
        assertEquals(server.url() + "pdf/andhra-daily/" + name, rows.get(0).getPdfUrl());

        // Opened again, the saved file is shown as it is, not fetched anew.
        assertTrue(saved.setLastModified(1000));
        ReadPdfActivity again = Robolectric.buildActivity(ReadPdfActivity.class, reader.getIntent()).setup().get();
        assertEquals(2, ((LinearLayout) again.findViewById(R.id.pdf_pages)).getChildCount());
        // A back-dated modification time is the marker: had the second reader downloaded again,
        // lastModified would no longer be 1000.
        assertEquals(1000, saved.lastModified());
        assertEquals(1, rows(reader).size());
    }

    @Test
    public void failedDownloadShowsToastAndRecordsNothing() throws Exception {
        // A path under gone/ matches none of the server's routes, so it answers 404 and the
        // download fails.
        Intent intent = new Intent().putExtra("pdfUrl", server.url() + "gone/paper.pdf")
                .putExtra("cityName", "Nowhere");
        ReadPdfActivity reader = Robolectric.buildActivity(ReadPdfActivity.class, intent).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Oops Something Isn’t Right.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) reader.findViewById(R.id.pdf_pages)).getChildCount());
        // After the failure neither a file nor a row may be left behind.
        assertFalse(saved(reader, "paper.pdf").exists());
        assertTrue(rows(reader).isEmpty());
    }
}
