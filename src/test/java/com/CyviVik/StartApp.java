/*
 * Renders the app's first two screens to PNG files. start launches LoginActivity against a fresh
 * server and saves it, then signs in as the demo member. It then builds MainActivity itself and
 * waits for the balance and the first banner image before saving that screen too. save lays out
 * the window at a fixed 480 by 800, so both images have the same size.
 */
package com.CyviVik;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.CyviVik.Activitys.LoginActivity;
import com.CyviVik.Activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): plays the phone. Starts the stand-in server, creates AppController,
 * launches the launcher activity and saves target/start-login.png; then logs in as the demo
 * member and saves the home screen as target/start-home.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        save(login, "target/start-login.png");

        ((EditText) login.findViewById(R.id.input_user_id)).setText("9876543210");
        ((EditText) login.findViewById(R.id.input_pass)).setText("pass123");
        login.findViewById(R.id.btn_login).performClick();
        // Either a started activity or a finishing login shows that the sign-in answer was
        // handled.
        TestServer.waitFor(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        // Robolectric does not follow startActivity, so the home screen is built here from a fresh
        // intent.
        Intent home = new Intent(login, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        TestServer.waitFor(() -> ((android.widget.TextView) main.findViewById(R.id.txt_balance)).length() > 0);
        android.view.ViewGroup banners = main.findViewById(R.id.banner_slider);
        // Picasso hands its decoded images over after a short delay: let the phone's clock run on.
        TestServer.waitFor(() -> {
            // Each poll moves the main looper's clock forward 100 ms, so delayed posts become due.
            // A plain idle only runs work that is already due.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return banners.getChildCount() > 0 && ((android.widget.ImageView) banners.getChildAt(0)).getDrawable() != null;
        });
        save(main, "target/start-home.png");
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY fixes the size no matter what the decor view asks for. measure and layout must
        // both run before draw can produce anything.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file of 1000 bytes or less is treated as a sign that nothing real was drawn.
        assertTrue(new File(path).length() > 1000);
    }
}
