/*
 * Robolectric tests of the settings tab and of push registration. On first start the app registers
 * a device token with the stub server once and saves the AppPrefs flags, and those flags read null
 * until they are saved. Delete-all empties the downloads table and folder, the settings rows fire
 * the mail, share, store and policy intents, and the notifications switch removes and re-adds the
 * token. firstStart waits until registration is done, because server.deviceTokens() and AppPrefs
 * are shared state that every later step reads.
 */
package com.WelbeBex.Telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.WelbeBex.Telugu.activities.HomePageActivity;
import com.WelbeBex.Telugu.prefs.AppPrefs;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

public class SettingsTest extends AppTestBase {

    /** The first start, once its push token is registered. */
    private static HomePageActivity firstStart() {
        HomePageActivity home = startApp();
        // Boolean.TRUE.equals copes with getNotificationOn giving null before the flag is first
        // saved, as prefsAnswerNullUntilSaved shows.
        waitFor(() -> server.deviceTokens().size() == 1 && Boolean.TRUE.equals(AppPrefs.getNotificationOn(home)));
        return home;
    }

    private static HomePageActivity openSettings() {
        HomePageActivity home = firstStart();
        home.findViewById(R.id.tab_settings).performClick();
        idle();
        return home;
    }

    /**
     * Clicks a settings row, lets the looper run, and returns the intent that the click started,
     * or null if it started none.
     */
    private static Intent tap(HomePageActivity home, int row) {
        home.findViewById(row).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void firstStartRegistersTokenOnceAndSavesFlags() {
        HomePageActivity home = firstStart();
        assertTrue(AppPrefs.getTokenAdded(home));
        assertTrue(AppPrefs.getNotificationOn(home));

        // Clearing the server's tokens lets the second start show whether it registers again;
        // settle gives any late request its chance before the emptiness check.
        server.deviceTokens().clear();
        HomePageActivity next = startApp();
        RecyclerView states = next.findViewById(R.id.states_recycler);
        waitFor(() -> states.getChildCount() == 2);
        settle();
        assertTrue(server.deviceTokens().isEmpty());
    }

    @Test
    public void prefsAnswerNullUntilSaved() {
        Application app = RuntimeEnvironment.getApplication();
        // Both getters return Boolean and give null while nothing is saved, and saving one flag
        // leaves the other null.
        assertNull(AppPrefs.getTokenAdded(app));
        assertNull(AppPrefs.getNotificationOn(app));

        AppPrefs.setNotificationOn(false, app);
        assertFalse(AppPrefs.getNotificationOn(app));
        assertNull(AppPrefs.getTokenAdded(app));
    }

    @Test
    public void deleteAllEmptiesDownloadsTableAndFolder() throws Exception {
        readPaper("guntur.pdf", "Guntur");
        HomePageActivity home = openSettings();

        home.findViewById(R.id.settings_delete_all_downloaded_papers).performClick();
        // Deletion runs only from the confirmation dialog's positive button, and the toast marks
        // its end.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Deleted all papers".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(rows(home).isEmpty());
        assertFalse(saved(home, "guntur.pdf").exists());
        home.findViewById(R.id.tab_downloads).performClick();
        settle();
        // The downloads tab is checked as well, so its list must not still show the deleted paper.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.download)).getAdapter().getItemCount());
    }

    @Test
    public void rowsOpenMailShareStoreAndPolicy() {
        HomePageActivity home = openSettings();

        Intent mail = tap(home, R.id.settings_write_feedback);
        // Feedback goes through a chooser that wraps a SENDTO mailto intent; getSchemeSpecificPart
        // gives the address after mailto:.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent mailto = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mailto.getAction());
        assertEquals("support@mail.example", mailto.getData().getSchemeSpecificPart());

        Intent share = tap(home, R.id.settings_share_app);
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Robolectric does not check intents against installed activities by default, so the
        // market link is started as it is.
        assertEquals(Uri.parse("market://details?id=com.WelbeBex.Telugu"), tap(home, R.id.settings_rate_us_five).getData());
        // Where no app takes market links, the web store page opens.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.WelbeBex.Telugu");
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. A browser is registered for the web store address only, so
        // the market intent now fails and the app falls back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        assertEquals(web, tap(home, R.id.settings_rate_us_five).getData());

        // The policy link needs its own browser entry, for the same reason.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacy-policy")), browser);
        assertEquals(Uri.parse("http://policy.example/privacy-policy"), tap(home, R.id.settings_privacy_policy).getData());
    }

    @Test
    public void notificationSwitchUnsubscribesAndSubscribes() {
        HomePageActivity home = openSettings();
        // The tokens are copied after first start, to compare against once the switch is turned
        // back on.
        Set<String> tokens = Set.copyOf(server.deviceTokens());
        SwitchButton notifications = home.findViewById(R.id.switch_button);
        assertTrue(notifications.isChecked());

        // SwitchButton's toggle flips the switch; its argument only turns animation off, so the
        // same call turns it off here and on again below.
        notifications.toggle(false);
        waitFor(() -> server.deviceTokens().isEmpty() && !AppPrefs.getNotificationOn(home));

        // Turning it back on must register the same token again, since the stub keeps the instance
        // token in preferences.
        notifications.toggle(false);
        waitFor(() -> server.deviceTokens().equals(tokens) && AppPrefs.getNotificationOn(home));
        assertTrue(AppPrefs.getTokenAdded(home));

        // An answer that comes once the screen is left is saved all the same.
        notifications.toggle(false);
        home.findViewById(R.id.tab_home).performClick();
        waitFor(() -> server.deviceTokens().isEmpty() && !AppPrefs.getNotificationOn(home));
    }

    @Test
    public void serverErrorChangesNoSavedFlag() {
        HomePageActivity home = openSettings();
        // From here every server call is answered with status 500.
        server.setFailing(true);

        ((SwitchButton) home.findViewById(R.id.switch_button)).toggle(false);
        settle();

        // A failed unsubscribe leaves the saved flag on and the token still registered.
        assertTrue(AppPrefs.getNotificationOn(home));
        assertEquals(1, server.deviceTokens().size());
    }
}
