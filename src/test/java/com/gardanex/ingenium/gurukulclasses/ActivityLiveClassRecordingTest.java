/*
 * Robolectric tests of the teacher's recordings screen, run against AppTest's mock server. Each
 * test calls open, which stores the signed-in user, queues RECORDINGS and waits for its three
 * rows. The test then taps views, queues one reply per expected request, and checks the request
 * bodies taken through sent and the texts shown. Replies and requests are matched strictly in
 * order, so a test that does not inspect a request calls sent once to skip it.
 */
package com.gardanex.ingenium.gurukulclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Activity.Teacher.ActivityLiveClassRecording;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityLiveClassRecordingTest extends AppTest {
    /**
     * Rows appear in this order: row 0 is active, with Morning Batch selected (batch_file_id 501)
     * and Evening and Weekend unselected; row 1 is inactive with nothing selected; row 2 is active
     * with no batches.
     */
    private static final String RECORDINGS = """
            {"success":1,"key":"[]","result":[
            {"file_id":42,"stream_name":"Algebra Live Class","status":"active",
             "final_batch":[{"batch_id":2,"batch_name":"Evening Batch"},{"batch_id":3,"batch_name":"Weekend Batch"}],
             "current_batch":[{"batch_id":1,"batch_name":"Morning Batch","batch_file_id":501}]},
            {"file_id":43,"stream_name":"Trigonometry Revision","status":"inactive",
             "final_batch":[{"batch_id":1,"batch_name":"Morning Batch"},{"batch_id":2,"batch_name":"Evening Batch"}],"current_batch":[]},
            {"file_id":44,"stream_name":"Chemical Bonding Doubts","status":"active","final_batch":[],"current_batch":[]}]}""";
    /**
     * A success of 1 makes an action succeed; REFUSED's 0 makes the screen report failure.
     */
    private static final String DONE = "{\"success\":1,\"result\":{}}";
    private static final String REFUSED = "{\"success\":0,\"result\":{}}";

    private ActivityLiveClassRecording activity;
    private RecyclerView list;

    /**
     * The stored ids 11 and 7 must reach the list request as client_user_id and client_id, with
     * isAdmin passed through as 0.
     */
    private void open() throws Exception {
        prefs("client_user_id", "11", "client_client_id", "7", "isAdmin", "0", "isTeacher", "1");
        reply(RECORDINGS);
        activity = Robolectric.buildActivity(ActivityLiveClassRecording.class).setup().get();
        list = activity.findViewById(R.id.rvFileList);
        idleUntil(() -> list.getChildCount() == 3);
        assertEquals("/getRecordedLiveStreamOfCoaching client_user_id=11&client_id=7&isAdmin=0", sent());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void searchFiltersTheListAndATapOpensThatRecording() throws Exception {
        open();
        // The search icon swaps the toolbar for the search bar.
        click(R.id.iv_search);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_tool_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search_bar).getVisibility());
        EditText search = activity.findViewById(R.id.et_search);
        assertEquals("Search", search.getHint().toString());
        // The leading space and upper case still match "Trigonometry Revision", leaving one of the
        // three rows.
        search.setText(" TRIG");
        idleUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertEquals("Trigonometry Revision", text(R.id.tv_file_folder_name));
        // The tapped row opens its detail panel; because that recording is inactive, the action
        // reads "Make active".
        assertEquals("Make active", text(R.id.tv_active_inactive));

        // Back first closes the search and restores all rows instead of leaving the screen; after
        // that, the back icon finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tool_bar).getVisibility());
        idleUntil(() -> list.getChildCount() == 3);
        click(R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void renameShowsTheNewNameOnlyAfterTheServerTakesIt() throws Exception {
        open();
        list.getChildAt(0).performClick();
        click(R.id.ll_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.et_your_post);
        View send = rename.findViewById(R.id.tv_send_notice);
        assertEquals("Algebra Live Class", name.getText().toString());
        // A name of only spaces hides the send button, and real text shows it again.
        name.setText("  ");
        assertEquals(View.GONE, send.getVisibility());
        name.setText("Algebra Basics");
        assertEquals(View.VISIBLE, send.getVisibility());

        // A refusal keeps the dialog open and leaves row 0 on the old name.
        reply(REFUSED);
        send.performClick();
        idleUntil(() -> dialogText().contains("Name not updated."));
        assertTrue(rename.isShowing());
        assertTrue(texts(list).startsWith("Algebra Live Class\n"));

        reply(DONE);
        send.performClick();
        idleUntil(() -> dialogText().contains("Name changed."));
        // Skips the refused request so the next line sees the accepted one; file_id goes out as
        // 42.0, a floating-point number.
        sent();
        assertEquals("/changeFileName file_id=42.0&name=Algebra Basics", sent());
        assertFalse(rename.isShowing());
        // Row 0 changes only after the accepted rename, and the dialog then closes.
        assertTrue(texts(list).startsWith("Algebra Basics\nactive\n"));
    }

    @Test
    public void statusAndDeleteChangeTheListAfterConfirmation() throws Exception {
        open();
        list.getChildAt(1).performClick();
        // The first, refused status change must not alter row 1; the test waits only for that
        // second request to reach the server.
        reply(REFUSED);
        click(R.id.ll_active_inactive);
        confirm();
        idleUntil(() -> server.getRequestCount() == 2);
        reply(DONE);
        click(R.id.ll_active_inactive);
        confirm();
        idleUntil(() -> dialogText().contains("Status changed successfully."));
        sent();
        assertEquals("/changeFileStatus file_id=43.0&status=active", sent());
        // The accepted change turns row 1 active, so its panel now offers "Make inactive".
        assertTrue(texts(list).contains("Trigonometry Revision\nactive\n"));
        list.getChildAt(1).performClick();
        assertEquals("Make inactive", text(R.id.tv_active_inactive));

        list.getChildAt(2).performClick();
        reply(DONE);
        click(R.id.ll_delete);
        confirm();
        idleUntil(() -> dialogText().contains("Record deleted successfully."));
        // Deleting goes through the same status request with status deleted, and row 2 then leaves
        // the list.
        assertEquals("/changeFileStatus file_id=44.0&status=deleted", sent());
        assertEquals("Algebra Live Class\nactive\nTrigonometry Revision\nactive\n", texts(list));
    }

    @Test
    public void sharingMovesBatchesBetweenColumnsAndSavesTheChange() throws Exception {
        open();
        list.getChildAt(0).performClick();
        click(R.id.ll_share);
        // The batch panel replaces the recordings list while it is open.
        assertEquals(View.GONE, list.getVisibility());
        LinearLayout unselected = activity.findViewById(R.id.ll_unselected_batches);
        LinearLayout selected = activity.findViewById(R.id.ll_selected_batches);
        assertEquals("Evening Batch\nWeekend Batch\n", texts(unselected));
        assertEquals("Morning Batch\n", texts(selected));
        assertEquals("1 selected", text(R.id.tv_selected));

        // Tapping a batch moves it to the end of the other column: Evening joins the selected side
        // (2 selected), then Morning goes back to the unselected side (1 selected).
        unselected.getChildAt(0).performClick();
        assertEquals("2 selected", text(R.id.tv_selected));
        selected.getChildAt(0).performClick();
        assertEquals("Weekend Batch\nMorning Batch\n", texts(unselected));
        assertEquals("Evening Batch\n", texts(selected));
        assertEquals("1 selected", text(R.id.tv_selected));

        // Two replies are queued in order: one for saving the batches, then RECORDINGS for the
        // list reload that follows a success.
        reply("{\"success\":1,\"result\":[]}");
        reply(RECORDINGS);
        click(R.id.tv_done_batches);
        assertTrue(dialogText().contains("Are you sure to change the batches of this recording?"));
        confirm();
        idleUntil(() -> dialogText().contains("Batches changed successfully"));
        // final_batch carries the newly selected Evening, and removed_batch carries the dropped
        // Morning with its batch_file_id 501; numbers again go out as doubles.
        assertEquals("/addFileToBatch file_id=42.0&final_batch=[{\"batch_id\":2.0,\"batch_name\":\"Evening Batch\"}]"
                + "&removed_batch=[{\"batch_id\":1.0,\"batch_name\":\"Morning Batch\",\"batch_file_id\":501.0}]", sent());
        assertEquals(View.GONE, activity.findViewById(R.id.cv_select_batches).getVisibility());
        idleUntil(() -> server.getRequestCount() == 3);
        assertTrue(sent().startsWith("/getRecordedLiveStreamOfCoaching"));
    }

    @Test
    public void errorStatusesLeaveTheListAsItWas() throws Exception {
        // open has already used its reply, so this 500 goes to the second screen, which stops its
        // progress bar and shows no rows.
        open();
        replyError();
        ActivityLiveClassRecording failed = Robolectric.buildActivity(ActivityLiveClassRecording.class).setup().get();
        idleUntil(() -> failed.findViewById(R.id.pbLoad).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) failed.findViewById(R.id.rvFileList)).getChildCount());

        list.getChildAt(1).performClick();
        replyError();
        click(R.id.ll_active_inactive);
        confirm();
        // On a 500 the latest dialog closes and row 1 keeps "Make active".
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Make active", text(R.id.tv_active_inactive));

        // A 500 on rename reports "Name not updated." and row 1 keeps its name and its inactive
        // status.
        click(R.id.ll_rename);
        replyError();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_notice).performClick();
        idleUntil(() -> dialogText().contains("Name not updated."));
        assertTrue(texts(list).contains("Trigonometry Revision\ninactive\n"));

        click(R.id.ll_share);
        replyError();
        click(R.id.tv_done_batches);
        confirm();
        // A failed batch save keeps the panel open for another try.
        idleUntil(() -> dialogText().contains("Batches not updated. Please try again."));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_select_batches).getVisibility());
    }

    @Test
    public void batchSearchFiltersAndARefusalIsReported() throws Exception {
        open();
        list.getChildAt(1).performClick();
        click(R.id.ll_share);
        click(R.id.iv_search);
        // While the batch panel is open, the search icon keeps the recordings search field hidden,
        // and batches are filtered through et_search_batch; "EVEN" leaves only Evening Batch of
        // row 1's Morning and Evening.
        assertEquals(View.GONE, activity.findViewById(R.id.et_search).getVisibility());
        ((EditText) activity.findViewById(R.id.et_search_batch)).setText("EVEN");
        LinearLayout unselected = activity.findViewById(R.id.ll_unselected_batches);
        assertEquals("Evening Batch\n", texts(unselected));
        unselected.getChildAt(0).performClick();
        assertEquals("1 selected", text(R.id.tv_selected));

        // A success of 0 counts as a refusal: the panel stays open and shows the same message as
        // for an error status.
        reply("{\"success\":0,\"result\":[]}");
        click(R.id.tv_done_batches);
        confirm();
        idleUntil(() -> dialogText().contains("Batches not updated. Please try again."));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_select_batches).getVisibility());

        // Cancel closes the panel without saving and shows the list again.
        click(R.id.tv_cancel_batches);
        assertEquals(View.GONE, activity.findViewById(R.id.cv_select_batches).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
