package com.gardanex.ingenium.gurukulclasses;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Base of the app's Robolectric tests: serves each test's replies on the port of base_url and
 * waits for them on the main looper.
 */
public abstract class AppTest {
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        HttpUrl url = HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        server.start(InetAddress.getByName(url.host()), url.port());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    protected void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /**
     * A reply with an error status and so no body.
     */
    protected void replyError() {
        server.enqueue(new MockResponse().setResponseCode(500));
    }

    /**
     * The next request's path and its decoded form, e.g. "/changeFileName file_id=42.0&name=A".
     */
    protected String sent() throws InterruptedException {
        okhttp3.mockwebserver.RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        return request.getPath() + " " + URLDecoder.decode(request.getBody().readUtf8(), StandardCharsets.UTF_8);
    }

    protected static void prefs(String... keysAndValues) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("Mydata", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    /**
     * Runs the main looper, a little at a time, until done holds (replies arrive from OkHttp's
     * threads).
     */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", done.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The texts of the shown TextViews under view, a line each.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
