/*
 * Robolectric tests of the subject list of a class, served by AppTest's mock server.
 */
package com.gardanex.ingenium.gurukulclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Activity.Admin.ActivitySubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySubjectTest extends AppTest {

    @Test
    public void listsTheSubjectsOfTheClass() throws Exception {
        reply("{\"success\":1,\"result\":[{\"subject_id\":1,\"subject_name\":\"Mathematics\"},{\"subject_id\":2,\"subject_name\":\"Science\"}]}");
        Intent intent = new Intent().putExtra("class_id", "1").putExtra("fromWhere", "admin");
        ActivitySubject activity = Robolectric.buildActivity(ActivitySubject.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == 2);
        // The request carries class_id exactly as the intent extra gave it.
        assertEquals("/getSubjectsOfClass class_id=1", sent());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // The header asks "Which subject?", and the rows show the subject names in reply order.
        assertEquals("Which subject?\n", texts(activity.findViewById(R.id.tv_detail)));
        assertEquals("Mathematics\nScience\n", texts(list));

        // The toolbar's up button, android.R.id.home, finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anErrorStatusStopsTheProgressBar() throws Exception {
        // A 500 reply has no body, yet the screen still hides its progress bar and shows no rows.
        replyError();
        ActivitySubject activity = Robolectric.buildActivity(ActivitySubject.class, new Intent().putExtra("class_id", "1")).setup().get();
        idleUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
    }
}
