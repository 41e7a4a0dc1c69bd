/*
 * Drives the student course screen against queued server replies: it loads a two-section course,
 * taps rows, and checks the request each tap sends, the side panel it fills, the row it highlights
 * and the screen it starts. open() must run first in every test, since it sets the activity field
 * that row(), text() and started() read. Test rows ask the server for their attempt status, so a
 * reply is queued through attempted() or the server before each tap on one, and before each tap on
 * the panel button after it; the tests queue none for file rows.
 */
package com.gardanex.ingenium.gurukulclasses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Activity.Student.ActivityCourseContent;
import com.gardanex.ingenium.gurukulclasses.Activity.Student.ActivityShowHomework;
import com.gardanex.ingenium.gurukulclasses.Activity.Teacher.ActivityShowAttachment;
import com.gardanex.ingenium.gurukulclasses.View.ActivityHomeWorkAttempt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

// tall enough for both sections
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class CourseContentTest extends AppTest {
    /**
     * Two sections whose order matches row(section, item): section 0 holds the MCQ and Subjective
     * tests (ids 101 and 102), section 1 a video and a pdf, so row(1, 0) is the video and row(1,
     * 1) the pdf.
     */
    private static final String COURSE = """
            {"result":[
            {"section_name":"Kinematics","content_array":[
             {"id":101,"name":"Kinematics Test 1","content_type":"test","test_type":"MCQ","language_type":"english"},
             {"id":102,"name":"Kinematics Test 2","content_type":"test","test_type":"Subjective","language_type":"hindi"}]},
            {"section_name":"Laws of Motion","content_array":[
             {"id":201,"name":"Newton's Laws Lecture","content_type":"file","file_type":"video","file_link":"http://files/newton.mp4"},
             {"id":202,"name":"Friction Notes","content_type":"file","file_type":"pdf","file_link":"http://files/friction.pdf"}]}]}""";

    /**
     * Null until open() runs.
     */
    private ActivityCourseContent activity;

    /**
     * Prefs and the course reply are set before the activity is built, because setup() starts the
     * detail load; client_user_id 21 and the username come back later in the status request and
     * the homework intent.
     */
    private void open() throws Exception {
        prefs("client_user_id", "21", "username", "Ravi");
        reply(COURSE);
        activity = Robolectric.buildActivity(ActivityCourseContent.class, new Intent().putExtra("course_id", "1")).setup().get();
        // Waiting for row(1, 1), the last item, means every row of both sections has been laid out
        // before a test taps one.
        idleUntil(() -> row(1, 1) != null);
        assertEquals("/getCourseDetail course_id=1", sent());
    }

    /**
     * Reads laid-out child views, not adapter positions, so index n is the n-th item only while
     * neither list has scrolled; it gives null while the outer list has not yet made the section's
     * row, which is what open() polls on.
     */
    private View row(int section, int item) {
        View sectionRow = ((RecyclerView) activity.findViewById(R.id.rvSections)).getChildAt(section);
        return sectionRow == null ? null : ((RecyclerView) sectionRow.findViewById(R.id.rvSectionContent)).getChildAt(item);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void attempted(int isAttempt) {
        reply("{\"success\":1,\"result\":{\"is_attempt\":" + isAttempt + "}}");
    }

    /**
     * peek waits without taking the intent, then get removes it, so a later call sees only a start
     * made after this one.
     */
    private Intent started() throws Exception {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTestOpensItsAttemptOrItsSubmissionByTheServersState() throws Exception {
        open();
        // A test row shows its position counted from 1, its name and its test_type.
        assertEquals("1.\nKinematics Test 1\nType: MCQ\n", texts(row(0, 0)));
        attempted(0);
        row(0, 0).performClick();
        idleUntil(() -> text(R.id.tvOpenDoc).equals("Attempt Test"));
        // The status call carries the row's id and the client_user_id pref, with is_preview false
        // and an empty homework_id.
        assertEquals("/getTestStatusForStudent test_id=101&client_user_id=21&is_preview=false&homework_id=&production_or_development=production", sent());
        assertEquals("Kinematics", text(R.id.tvCourseName));
        assertEquals("Kinematics Test 1", text(R.id.tvOtherCourse));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlDoc).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.andExoPlayerView).getVisibility());

        // Each tap uses up one reply, so a fresh one is queued for the button; without it the
        // button would take the reply meant for the next row.
        attempted(0);
        activity.findViewById(R.id.tvOpenDoc).performClick();
        Intent attempt = started();
        assertEquals(ActivityHomeWorkAttempt.class.getName(), attempt.getComponent().getClassName());
        // fromWhere is "course"; test_type and language_type come from row 101, MCQ and english.
        assertEquals("course 101 MCQ english", attempt.getStringExtra("fromWhere") + " " + attempt.getStringExtra("test_id") + " "
                + attempt.getStringExtra("test_type") + " " + attempt.getStringExtra("language_type"));

        // Test 102 is reported as attempted, so its button reads View Analysis and its tap opens a
        // dialog instead of the attempt screen.
        attempted(1);
        row(0, 1).performClick();
        idleUntil(() -> text(R.id.tvOpenDoc).equals("View Analysis"));
        attempted(1);
        activity.findViewById(R.id.tvOpenDoc).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog submitted = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have already submitted this assignment.", shadowOf(submitted).getTitle().toString());
        // The homework screen starts from the dialog's positive button.
        submitted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent homework = started();
        assertEquals(ActivityShowHomework.class.getName(), homework.getComponent().getClassName());
        // Student name and id come from the username and client_user_id prefs, fromWhere here is
        // "student", and the test fields come from row 102.
        assertEquals("Ravi 21 student 102 Kinematics Test 2 hindi", homework.getStringExtra("student_name") + " " + homework.getStringExtra("student_id") + " "
                + homework.getStringExtra("fromWhere") + " " + homework.getStringExtra("test_id") + " " + homework.getStringExtra("test_name") + " "
                + homework.getStringExtra("language_type"));
    }

    @Test
    public void videoAndDocumentRowsFillThePanelAndOneRowIsHighlighted() throws Exception {
        open();
        // The cast to ColorDrawable below expects each row background to be a plain colour.
        int highlight = activity.getResources().getColor(R.color.fab_button_color);
        // A video row needs no reply: it shows the player and hides the document panel.
        row(1, 0).performClick();
        idleUntil(() -> ((ColorDrawable) row(1, 0).getBackground()).getColor() == highlight);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.andExoPlayerView).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rlDoc).getVisibility());
        // The player's first child is read as a VideoView, whose shadow records the URI it was
        // given, the row's file_link.
        VideoView video = (VideoView) ((ViewGroup) activity.findViewById(R.id.andExoPlayerView)).getChildAt(0);
        assertEquals("http://files/newton.mp4", shadowOf(video).getVideoURIString());

        // Moving the highlight to a test row turns the video row back to white, so one row across
        // both sections is highlighted at a time.
        attempted(0);
        row(0, 0).performClick();
        idleUntil(() -> ((ColorDrawable) row(0, 0).getBackground()).getColor() == highlight);
        assertEquals(activity.getResources().getColor(R.color.white), ((ColorDrawable) row(1, 0).getBackground()).getColor());

        row(1, 1).performClick();
        // Asserted without waiting, so a document row sets the button text on the click itself.
        assertEquals("Open Document", text(R.id.tvOpenDoc));
        activity.findViewById(R.id.tvOpenDoc).performClick();
        Intent document = started();
        assertEquals(ActivityShowAttachment.class.getName(), document.getComponent().getClassName());
        // The attachment screen gets the file_link, the item name and the file_type.
        assertEquals("http://files/friction.pdf Friction Notes pdf", document.getStringExtra("attachment_url") + " "
                + document.getStringExtra("attachment_name") + " " + document.getStringExtra("type"));
    }

    @Test
    public void aTestStatusThatCannotBeAskedShowsWhy() throws Exception {
        open();
        // The error reply is used up by the tap on the second test.
        replyError();
        row(0, 1).performClick();
        // A dropped connection for the first test's status ends in the generic failure toast.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        row(0, 0).performClick();
        idleUntil(() -> activity.getString(R.string.generic_failure_msg).equals(ShadowToast.getTextOfLatestToast()));
        // The panel still names the tapped test although its status could not be had.
        assertEquals("Kinematics Test 1", text(R.id.tvOtherCourse));

        // Offline, the tap toasts at once; the count of 3 is the detail load and the two status
        // calls above, so no request was made.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(0, 1).performClick();
        assertEquals(activity.getString(R.string.network_error_generic_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.getRequestCount());
    }
}
