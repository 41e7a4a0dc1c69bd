/*
 * Loads section 2's content list from one queued reply, checks the request and the rows shown, and
 * checks that tapping a row opens the attachment screen with that row's link, name and file_type.
 */
package com.gardanex.ingenium.gurukulclasses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Activity.Student.ActivitySectionContent;
import com.gardanex.ingenium.gurukulclasses.Activity.Teacher.ActivityShowAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionContentTest extends AppTest {

    @Test
    public void listsTheContentAndOpensATappedItem() throws Exception {
        // Items here carry only name, file_type and file_link.
        reply("{\"success\":1,\"result\":[{\"name\":\"Newton's Laws Lecture\",\"file_type\":\"video\",\"file_link\":\"http://files/newton.mp4\"},"
                + "{\"name\":\"Friction Notes\",\"file_type\":\"pdf\",\"file_link\":\"http://files/friction.pdf\"}]}");
        ActivitySectionContent activity = Robolectric.buildActivity(ActivitySectionContent.class, new Intent().putExtra("section_id", "2")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvSectionContent);
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("/getSectionContentList section_id=2", sent());
        // Each row shows its position from 1 joined to the name, then the file_type.
        assertEquals("1.Newton's Laws Lecture\nvideo\n2.Friction Notes\npdf\n", texts(list));

        list.getChildAt(1).performClick();
        // Read without waiting: the tap starts the screen synchronously, with no server call.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityShowAttachment.class.getName(), started.getComponent().getClassName());
        assertEquals("http://files/friction.pdf", started.getStringExtra("attachment_url"));
        assertEquals("Friction Notes", started.getStringExtra("attachment_name"));
        assertEquals("pdf", started.getStringExtra("type"));
    }
}
