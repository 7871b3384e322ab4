/*
 * Shared helpers for the Robolectric tests. start replaces any running server with a new one and
 * calls pointAppAt. pointAppAt writes the server's base URL into AppController's static URL fields
 * and into RetrofitClient.baseUrl, so every screen built after the call talks to that server.
 * waitFor, tap and shows then let tests drive screens whose answers arrive on other threads.
 */
package com.CyviVik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.CyviVik.Controller.AppController;

import org.egram.aepslib.apiService.RetrofitClient;

import java.util.function.BooleanSupplier;

import standin.StandIn;

/** Starts the stand-in server (fresh data each call) and points the app's URL settings at it. */
public final class TestServer {
    /**
     * Kept between calls so that start can stop the previous server before starting the next one.
     */
    private static StandIn server;

    public static StandIn start() throws Exception {
        // Stopping the old server first means no test reads data left behind by another.
        if (server != null) {
            server.stop();
        }
        server = StandIn.start(0);
        pointAppAt(server.baseUrl());
        return server;
    }

    public static void pointAppAt(String base) {
        // Every field gets the same base, so one call moves all the services together. This
        // includes the AEPS library's Retrofit base below.
        AppController.domainMain = base;
        AppController.domainName = base + "/api/AndroidServices.aspx?";
        AppController.domainName_base_retrofit = base;
        AppController.DMR_Url = base + "/api/DMR_AndroidServices.aspx?";
        AppController.domainDmt2 = base + "/api/DMT2_AndroidService.aspx";
        AppController.domainAEPS = base + "/api/Api_AEPS2.aspx";
        AppController.billFetchUrl = base + "/api/billFetch.aspx";
        AppController.planFetchUrl = base + "/API/PlanFetchAPI.aspx?";
        RetrofitClient.baseUrl = base + "/aeps/";
    }

    /** Whether a TextView showing text (a snackbar's, a field's) is on the activity's screen. */
    public static boolean shows(android.app.Activity activity, String text) {
        return shows(activity.getWindow().getDecorView().getRootView(), text);
    }

    private static boolean shows(android.view.View view, String text) {
        // The match uses contains, so a shorter text also finds a longer message that includes it.
        if (view instanceof android.widget.TextView
                && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Searches depth first through every child and returns at the first match. Visibility is
        // never checked, so a hidden view still counts.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the list's row at position as a finger would (RecyclerTouchListener reads touches). */
    public static void tap(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Runs the layout the scroll posted. Without it, findViewByPosition can return null for a
        // row that has not been laid out yet.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View row = list.getLayoutManager().findViewByPosition(position);
        // The touch goes to the row's centre in the list's coordinates. For example, a row at x 0
        // with width 480 gets x 240.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // An up event 50 ms after the down, at the same point, reads as a tap rather than a drag.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds (answers arrive on other threads), for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // After 10 000 ms the test fails with an AssertionError instead of hanging.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the network threads time to post their answers.
            Thread.sleep(10);
        }
        // One more idle runs anything queued together with the answer that made the condition
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
