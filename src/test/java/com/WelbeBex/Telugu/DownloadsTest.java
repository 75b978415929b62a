/*
 * Drives the Downloads tab end to end. Papers are first opened through ReadPdfActivity so their
 * files and rows exist, then the tab is opened on a fresh app and used as a person would. The
 * tests cover opening and sharing an item, and selecting by long press and tap while the toolbar
 * title counts the selection. They also check that the selected look stays bound to its paper
 * while rows are recycled by scrolling. Deleting goes through the confirmation dialog, and the
 * file, the row and the list are checked after each answer.
 */
package com.WelbeBex.Telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WelbeBex.Telugu.activities.HomePageActivity;
import com.WelbeBex.Telugu.activities.ReadPdfActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class DownloadsTest extends AppTestBase {

    private static HomePageActivity openDownloads(int papers) {
        HomePageActivity home = startApp();
        home.findViewById(R.id.tab_downloads).performClick();
        idle();
        // The tab's list may be filled later, so the test waits until the list exists and its
        // adapter counts the expected papers.
        waitFor(() -> downloads(home) != null && downloads(home).getAdapter().getItemCount() == papers);
        return home;
    }

    private static RecyclerView downloads(HomePageActivity home) {
        return home.findViewById(R.id.download);
    }

    private static View item(HomePageActivity home, String city, int id) {
        return itemShowing(downloads(home), city).findViewById(id);
    }

    private static String title(HomePageActivity home) {
        return ((TextView) home.findViewById(R.id.toolbar_download_text)).getText().toString();
    }

    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Makes sure the dialog being answered is the delete confirmation.
        assertEquals("Are you sure you want to Delete the File", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void downloadsTabListsOpensSelectsSharesAndDeletes() throws Exception {
        readPaper("guntur.pdf", "Guntur");
        readPaper("hyderabad.pdf", "Hyderabad");
        HomePageActivity home = openDownloads(2);
        assertEquals(List.of("Guntur", "Hyderabad"), texts(downloads(home)));

        item(home, "Guntur", R.id.news1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ReadPdfActivity.class.getName(), open.getComponent().getClassName());
        // The open intent carries the paper's web address, from which ReadPdfActivity finds the
        // saved file again.
        assertEquals(server.url() + "pdf/test/guntur.pdf", open.getStringExtra("pdfUrl"));

        item(home, "Hyderabad", R.id.download_item_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        // The share points at the saved file itself, at the same path ReadPdfActivity wrote.
        assertEquals(Uri.fromFile(saved(home, "hyderabad.pdf")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        item(home, "Guntur", R.id.item_download_linear).performLongClick();
        assertEquals(View.VISIBLE, item(home, "Guntur", R.id.linear_selected).getVisibility());
        assertEquals("1 items selected", title(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_download_delete_image).getVisibility());

        // The toolbar delete acts on the selection, which here is Guntur only.
        home.findViewById(R.id.toolbar_download_delete_image).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // The list shrinks only after the delete has run, so the test waits for the row count to
        // drop.
        waitFor(() -> downloads(home) != null && downloads(home).getChildCount() == 1);
        assertEquals(List.of("Hyderabad"), texts(downloads(home)));
        // With the selection gone, the title returns to its plain form.
        assertEquals("Downloads", title(home));
        assertFalse(saved(home, "guntur.pdf").exists());
        assertEquals(1, rows(home).size());

        item(home, "Hyderabad", R.id.download_item_delete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> downloads(home) != null && downloads(home).getChildCount() == 0);
        assertFalse(saved(home, "hyderabad.pdf").exists());
        assertTrue(rows(home).isEmpty());
    }

    @Test
    public void whileSomethingIsSelectedTapSelectsAndTapOnSelectedUnselects() {
        readPaper("guntur.pdf", "Guntur");
        readPaper("hyderabad.pdf", "Hyderabad");
        HomePageActivity home = openDownloads(2);

        item(home, "Guntur", R.id.news1).performLongClick();
        item(home, "Hyderabad", R.id.news1).performClick();
        // With a selection under way, a tap selects instead of opening, so no activity was
        // started.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, item(home, "Hyderabad", R.id.linear_selected).getVisibility());
        assertEquals("2 items selected", title(home));

        item(home, "Guntur", R.id.news1).performClick();
        assertEquals(View.GONE, item(home, "Guntur", R.id.linear_selected).getVisibility());
        assertEquals("1 items selected", title(home));

        // A second long press on a selected paper leaves one tap to unselect it.
        item(home, "Hyderabad", R.id.news1).performLongClick();
        item(home, "Hyderabad", R.id.news1).performClick();
        assertEquals("Downloads", title(home));
    }

    @Test
    public void selectionStaysWithItsPaperWhileTheListScrolls() {
        // Twelve papers, so that the 120-pixel scroll steps below move rows out of view and the
        // list reuses them.
        for (int i = 0; i < 12; i++) {
            readPaper("p" + i + ".pdf", "City" + i);
        }
        HomePageActivity home = openDownloads(12);
        item(home, "City0", R.id.news1).performLongClick();

        for (int dy : new int[] {120, -120}) {
            for (int step = 0; step < 12; step++) {
                downloads(home).scrollBy(0, dy);
                idle();
                for (int i = 0; i < downloads(home).getChildCount(); i++) {
                    List<String> shown = texts(downloads(home).getChildAt(i));
                    // Each shown row must show Selected exactly when it is City0's; on failure the
                    // message lists that row's texts.
                    assertEquals(shown.toString(), shown.contains("City0"), shown.contains("Selected"));
                }
            }
        }
    }

    @Test
    public void noKeepsThePaper() throws Exception {
        readPaper("guntur.pdf", "Guntur");
        HomePageActivity home = openDownloads(1);

        item(home, "Guntur", R.id.download_item_delete).performClick();
        // Answering no must leave the file, the row and the list untouched.
        answer(AlertDialog.BUTTON_NEGATIVE);

        assertTrue(saved(home, "guntur.pdf").exists());
        assertEquals(1, rows(home).size());
        assertEquals(List.of("Guntur"), texts(downloads(home)));
    }
}
