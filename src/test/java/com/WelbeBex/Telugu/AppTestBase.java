/*
 * Gives every test a running stub news server, shared by all tests, reset before each one and
 * reached through the news.api.url property. After each test it closes and clears the app's
 * database singleton. Tests start the app with Robolectric and then tap and wait. waitFor advances
 * the main looper in small steps until a condition holds, so network and database work on other
 * threads can finish and post their results. Other helpers find list items by shown text, start
 * the requested activity, open papers so they are downloaded and recorded, and read back files and
 * rows.
 */
package com.WelbeBex.Telugu;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WelbeBex.Telugu.activities.HomePageActivity;
import com.WelbeBex.Telugu.activities.ReadPdfActivity;
import com.WelbeBex.Telugu.room.DownloadedModel;
import com.WelbeBex.Telugu.room.ToDoDatabaseHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stubs.NewsServer;

/**
 * Starts the app as a person would, against the stub news server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static NewsServer server;

    static {
        // Retrofit and OkHttp take Android's ways, callbacks on the main thread among them, only
        // on Android's VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            // Port 0 lets the server take any free port, and url then reports the one chosen; the
            // server is started once and kept for all tests.
            server = new NewsServer(0);
            server.start();
        }
        // Undoes what an earlier test may have changed on the shared server.
        server.setFailing(false);
        server.deviceTokens().clear();
        System.setProperty("news.api.url", server.url());
    }

    /** Each test gets a new app, so the one database built for the last one is let go. */
    @After
    public void forgetDatabase() throws Exception {
        // The holder keeps the database in a private static field, so reflection is used to drop
        // it. Without this, the next test's app would reuse a database built on the last test's
        // context.
        Field instance = ToDoDatabaseHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        ToDoDatabaseHolder holder = (ToDoDatabaseHolder) instance.get(null);
        if (holder != null) {
            holder.getDatabase().close();
            instance.set(null, null);
        }
    }

    protected static HomePageActivity startApp() {
        ActivityController<HomePageActivity> controller =
                Robolectric.buildActivity(HomePageActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Runs the main thread until the condition holds; background work runs meanwhile. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds are allowed. Each round advances the looper 20 ms of its clock and sleeps 10
        // ms of real time so other threads can run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle lets work posted by the step that met the condition run too.
        idle();
    }

    /** Lets calls under way end when nothing shown tells that they did. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        // Half a second of real time passes while the looper keeps being idled.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Taps the list item that shows text, as a person would. */
    protected static void tapItem(RecyclerView list, String text) {
        waitFor(() -> itemShowing(list, text) != null);
        itemShowing(list, text).performClick();
        idle();
    }

    protected static View itemShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the list's direct children are checked, so only items laid out on screen count,
            // and an item scrolled out of view is not found.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Starts the activity that the last one asked for. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test when a different activity was started.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return next;
    }

    /** Opens a paper as the lists do, which downloads and records it. */
    protected static void readPaper(String file, String city) {
        Intent intent = new Intent().putExtra("pdfUrl", server.url() + "pdf/test/" + file)
                .putExtra("cityName", city).putExtra("pdfPic", server.url() + "images/" + city + ".png");
        ReadPdfActivity reader = Robolectric.buildActivity(ReadPdfActivity.class, intent).setup().get();
        LinearLayout pages = reader.findViewById(R.id.pdf_pages);
        // The test waits for two page views, which the served test papers give. The row is
        // recorded before the pages render, so at that point the paper is both saved and recorded.
        waitFor(() -> pages.getChildCount() == 2);
    }

    /** Where the app keeps a downloaded paper. */
    protected static File saved(Context context, String file) {
        // Must match the path ReadPdfActivity builds, or the checks would look in the wrong place.
        return new File(context.getExternalFilesDir(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/myNews/pdf"), file);
    }

    /** The recorded downloads, read off the main thread as Room wants. */
    protected static List<DownloadedModel> rows(Context context) throws Exception {
        // Room rejects queries on the main thread, so the read runs on a fresh executor and get
        // blocks for the result.
        return Executors.newSingleThreadExecutor().submit(() -> ToDoDatabaseHolder.getInstance(context)
                .getDatabase().downloadDao().getAll()).get();
    }

    /** The texts of every shown TextView under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view adds nothing, and neither does anything under it, so only visible
        // text is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
