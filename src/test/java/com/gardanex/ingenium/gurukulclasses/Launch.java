/*
 * Reads the prefs, extras and activity system properties, each with a default, stores the prefs,
 * builds the launch intent from the extras, then starts the named screen and lets its main looper
 * run for about three seconds before printing its texts and drawing its window into target/. The
 * prefs and the Picasso provider are set up before the activity is built so that they are in place
 * when setup() runs its lifecycle.
 */
package com.gardanex.ingenium.gurukulclasses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.Map;

/**
 * The start: opens one screen of the app in Robolectric, its host here, as Android would, against
 * the backend of base_url (the stand-in server), prints the screen's texts and writes a PNG of it.
 * mvn test -Dtest=Launch -Dactivity=.Activity.Admin.ActivitySubject -Dextras='{"class_id":"1"}' -Dprefs='{...}'
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Gson gson = new Gson();
        // Gson reads JSON numbers in an untyped Map as Double, so a pref given as 21 is stored as
        // "21.0"; give ids as JSON strings to keep "21".
        Map<String, Object> prefs = gson.fromJson(System.getProperty("prefs", "{}"), Map.class);
        for (Map.Entry<String, Object> pref : prefs.entrySet()) {
            AppTest.prefs(pref.getKey(), String.valueOf(pref.getValue()));
        }
        Intent intent = new Intent();
        Map<String, Object> extras = gson.fromJson(System.getProperty("extras", "{}"), Map.class);
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            // Only JSON strings become String extras; a number arrives as a Double extra, which
            // getStringExtra reads as null, so ids such as class_id are given quoted.
            if (extra.getValue() instanceof String) {
                intent.putExtra(extra.getKey(), (String) extra.getValue());
            } else {
                intent.putExtra(extra.getKey(), (Serializable) extra.getValue());
            }
        }
        // Picasso takes its context from this provider, set up here by hand under the app's
        // package plus ".com.squareup.picasso" so that screens loading images through Picasso find
        // it.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.gardanex.ingenium.gurukulclasses.com.squareup.picasso");

        String name = System.getProperty("activity", ".Activity.Admin.ActivitySubject");
        // A name starting with a dot is taken relative to the app's package, as in the manifest;
        // asSubclass throws ClassCastException for a class that is not an Activity.
        Class<? extends Activity> screen = Class.forName(name.startsWith(".") ? "com.gardanex.ingenium.gurukulclasses" + name : name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Each round sleeps in real time so work on other threads, such as network calls, can
        // finish, then advances the paused main looper by 100 ms to run what they posted; 30
        // rounds give about three seconds.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + screen.getSimpleName() + " ===\n" + AppTest.texts(root) + "===");
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = "target/" + screen.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 is ignored; the path is relative to the working
            // directory, the project root when run through mvn.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png);
    }
}
