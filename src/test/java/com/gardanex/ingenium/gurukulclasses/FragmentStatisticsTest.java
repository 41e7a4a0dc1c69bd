/*
 * Checks the admin statistics screen: it lists the published courses of the client_client_id
 * pref's coaching, filters them through the search box and opens the tapped course's details, and
 * it shows why the list is empty after an empty result, an HTTP 500, a dropped connection and no
 * network. Each open() builds a new activity whose setup starts the load, so a reply is queued
 * before every call except the offline one.
 */
package com.gardanex.ingenium.gurukulclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Activity.Admin.ActivityStatistics;
import com.gardanex.ingenium.gurukulclasses.Activity.Admin.ActivityStatisticsDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class FragmentStatisticsTest extends AppTest {

    private ActivityStatistics open() {
        prefs("client_client_id", "7");
        return Robolectric.buildActivity(ActivityStatistics.class).setup().get();
    }

    @Test
    public void listsFiltersAndOpensACourse() throws Exception {
        reply("{\"result\":[{\"course_id\":1,\"course_name\":\"JEE Physics\"},{\"course_id\":2,\"course_name\":\"NEET Biology\"}]}");
        ActivityStatistics activity = open();
        RecyclerView list = activity.findViewById(R.id.rvStatisticsList);
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("/getPublishedCoursesOfCoaching client_id=7", sent());

        ((EditText) activity.findViewById(R.id.etSearch)).setText("  NEET ");
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("NEET Biology\n", texts(list));

        list.getChildAt(0).performClick();
        // Read without waiting, so the tap starts the detail screen synchronously.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityStatisticsDetail.class.getName(), started.getComponent().getClassName());
        // The numeric course_id 2 of the reply reaches the detail screen as the string "2".
        assertEquals("2", started.getStringExtra("course_id"));
    }

    @Test
    public void showsWhyNoCourseIsListed() throws Exception {
        // An empty result shows the no-data view with no toast at all.
        reply("{\"result\":[]}");
        View empty = open().findViewById(R.id.tvNoData);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertNull(ShadowToast.getLatestToast());

        // An HTTP 500 shows the no-data view too, plus a "No data found" toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        View error = open().findViewById(R.id.tvNoData);
        idleUntil(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, error.getVisibility());

        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        // The activity serves as the context for strings and the connectivity service for the rest
        // of this test.
        Context context = open();
        idleUntil(() -> context.getString(R.string.generic_failure_msg).equals(ShadowToast.getTextOfLatestToast()));

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        // Offline, the toast comes at once and no request is made, leaving the count at the three
        // loads above.
        assertEquals(context.getString(R.string.network_error_generic_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.getRequestCount());
    }
}
